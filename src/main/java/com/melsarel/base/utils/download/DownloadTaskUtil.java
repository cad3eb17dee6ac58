package com.melsarel.base.utils.download;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsarel.base.utils.download.interfaces.DownloadTipInterface;
import com.melsarel.base.utils.download.interfaces.PrepareListener;
import com.melsarel.base.utils.download.interfaces.ProgressUpateListener;

/**
 * 下载任务工具类: the tip texts of the download states, and listeners that show a download in a
 * list row.
 */
public class DownloadTaskUtil {

	private static DownloadTipInterface downloadTipInterface;

	public static void setDownloadTipInterface(DownloadTipInterface tipInterface) {
		downloadTipInterface = tipInterface;
	}

	/**
	 * The tip text of a download state, or null when no DownloadTipInterface is set.
	 */
	static String getDownloadTip(Context context, int state) {
		return downloadTipInterface == null ? null : downloadTipInterface.getDownloadTip(context, state);
	}

	/**
	 * 进度监听: moves the bar while its tag is still the download's url. Once the bar shows another
	 * row it answers false, and the task drops the listener.
	 */
	public static ProgressUpateListener getDownloadFileProgressUpdateListener(final DownloadEntity entity,
			final ProgressBar progressBar) {
		return new ProgressUpateListener() {
			@Override
			public boolean onProgressUpdate(int percentage, long speed) {
				if (!entity.getUrl().equals(progressBar.getTag())) {
					return false;
				}
				progressBar.setProgress(percentage);
				return true;
			}
		};
	}

	/**
	 * 准备监听: shows the file size once the server gives it, while the view's tag is still the
	 * download's url.
	 */
	public static PrepareListener getDownloadFilePrepareListener(final Context context, final DownloadEntity entity,
			final TextView textView) {
		return new PrepareListener() {
			@Override
			public void onPreExecute(int percentage, long webFileLength) {
				if (webFileLength > 0 && entity.getUrl().equals(textView.getTag())) {
					textView.setText(Formatter.formatFileSize(context, webFileLength));
				}
			}
		};
	}
}
