/*
 * Shows a fixed set of six simulated-experiment entries, each with a name from the experiment_name
 * string array and a hard-coded picture, and overlays each entry's download state. For each row,
 * getView reads the saved download percentage from DownloadDao and attaches progress and
 * completion listeners to any task the DownloadTaskManager instance returns. It then sets overlay
 * and progress visibility from StudySystemInfo.mState[position]. Downloads are keyed by the
 * experiment address from StudySystemInfo followed by the path UrlExperimentUtil gives for that
 * position. The viewHolder array keeps the latest holder per position so completion callbacks
 * reach the row currently drawn.
 */
package com.lanveno.study.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.dao.ExperimentInfoDao;
import com.lanveno.study.entity.ViewHolder;
import com.lanveno.study.utils.StudySystemInfo;
import com.lanveno.study.utils.UrlExperimentUtil;
import com.melsarel.base.dao.DownloadDao;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadFileState;
import com.melsarel.base.utils.download.DownloadTask;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.download.DownloadTaskUtil;
import com.melsarel.base.utils.download.interfaces.CompleteListener;

import java.util.ArrayList;
import java.util.List;

public class EmulationExperimentAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Row count; the picture array, the viewHolder array and the experiment_name array must each
	 * have at least this many entries, or initData and getView index past their ends.
	 */
	private int mNum = 6;
	private String[] mName;
	private int[] mPictures;
	List<ItemEntity> mInfoList = new ArrayList<ItemEntity>();
	private DownloadDao downloadDao;
	/**
	 * One slot per position, overwritten on every getView and read by completion callbacks.
	 */
	private ViewHolder[] viewHolder = new ViewHolder[6];

	public EmulationExperimentAdapter(Context context) {
		mContext = context;
		initData();
	}

	public void initData() {

		mName = mContext.getResources().getStringArray(R.array.experiment_name);

		mPictures = new int[] { R.drawable.experiment_junior_physics,
				R.drawable.experiment_senior_physics,
				R.drawable.experiment_junior_chemistry,
				R.drawable.experiment_senior_chemistry,
				R.drawable.experiment_junior_biology,
				R.drawable.experiment_senior_biology };

		ItemEntity info;
		for (int i = 0; i < mNum; i++) {
			info = new ItemEntity(mName[i], mPictures[i]);
			mInfoList.add(info);
		}
		downloadDao = new DownloadDao(mContext);
	}

	@Override
	public int getCount() {
		return mNum;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int tmpPosition = position;
		Activity a = (Activity) mContext;
		View view = a.getLayoutInflater().inflate(
				R.layout.item_emulation_experiment, null);
		ImageView subjectPircture = (ImageView) view
				.findViewById(R.id.iv_subject_pircture);
		TextView subjectName = (TextView) view
				.findViewById(R.id.tv_subject_name);
		ImageView start_download_flag = (ImageView) view
				.findViewById(R.id.iv_start_download_flag);
		ImageView iv_chiffon = (ImageView) view.findViewById(R.id.iv_chiffon);
		ImageView iv_operate = (ImageView) view.findViewById(R.id.iv_operate);
		ProgressBar downloadProgress = (ProgressBar) view
				.findViewById(R.id.progressBar1);

		subjectName.setText(mInfoList.get(position).mName);
		subjectPircture.setImageResource(mInfoList.get(position).mPicture);

		final ViewHolder holder = new ViewHolder(subjectPircture, subjectName,
				start_download_flag, iv_chiffon, iv_operate, downloadProgress);
		view.setTag(holder);
		// 顯示進度
		if (UrlExperimentUtil.getExperimentUrl(position) != null) {
			DownloadEntity downloadEntityByUrl = downloadDao
					.getDownloadEntityByUrl(StudySystemInfo
							.getExperimentAddress(mContext)
							+ UrlExperimentUtil.getExperimentUrl(position));
			if (downloadEntityByUrl != null) {
				int percentage = downloadEntityByUrl.getPercentage();
				holder.mProgressBar.setProgress(percentage);
			}
		}

		DownloadTaskManager downloadTaskManager = DownloadTaskManager
				.getInstance(mContext);
		final DownloadTask downloadTask = downloadTaskManager
				.getDownloadTask(StudySystemInfo.getExperimentAddress(mContext)
						+ UrlExperimentUtil.getExperimentUrl(position));

		// Stored before the listeners are attached, so a callback that fires later finds this
		// row's views through the array.
		viewHolder[position] = holder;

		if (downloadTask != null) {
			DownloadEntity downloadEntity = downloadTask.getDownloadEntity();
			holder.mProgressBar
					.setTag(StudySystemInfo.getExperimentAddress(mContext)
							+ UrlExperimentUtil.getExperimentUrl(position));
			// The progress listener from DownloadTaskUtil moves this row's bar as the task reports
			// progress; the bar's tag carries the download key.
			downloadTask.addDownloadTaskProgressUpdateListener(DownloadTaskUtil
					.getDownloadFileProgressUpdateListener(downloadEntity,
							holder.mProgressBar));
			downloadTask.addDownloadTaskCompleteListener(new CompleteListener() {

				@Override
				public void onPostExecute(DownloadFileState result) {
					// On result state 12 or 1 every overlay on the row is hidden, matching the
					// look of the downloaded case below; other states leave the row as it is.
					if (result.state == 12
							|| result.state == 1) {
						// Reads the array rather than the captured holder, so if the row has been
						// redrawn since, the newest views are the ones hidden.
						viewHolder[tmpPosition].mChiffon
								.setVisibility(View.INVISIBLE);
						viewHolder[tmpPosition].mOperate
								.setVisibility(View.INVISIBLE);
						viewHolder[tmpPosition].mProgressBar
								.setVisibility(View.INVISIBLE);
						viewHolder[tmpPosition].mStartDownloadFlag
								.setVisibility(View.INVISIBLE);
					}
				}
			});
		}

		// The switch runs after the listeners are set, so it decides the initial look; states
		// outside 0 to 4 leave the layout's default visibility.
		switch (StudySystemInfo.mState[position]) {
		// 没下载
		case 0:
			holder.mChiffon.setVisibility(View.INVISIBLE);
			holder.mOperate.setVisibility(View.INVISIBLE);
			holder.mStartDownloadFlag.setVisibility(View.VISIBLE);
			holder.mProgressBar.setVisibility(View.INVISIBLE);
			break;
		// 已下载
		case 1:
			holder.mChiffon.setVisibility(View.INVISIBLE);
			holder.mOperate.setVisibility(View.INVISIBLE);
			holder.mStartDownloadFlag.setVisibility(View.INVISIBLE);
			holder.mProgressBar.setVisibility(View.INVISIBLE);
			break;
		// 下载中
		case 2:
			holder.mChiffon.setVisibility(View.VISIBLE);
			holder.mOperate.setVisibility(View.VISIBLE);
			holder.mStartDownloadFlag.setVisibility(View.INVISIBLE);
			holder.mProgressBar.setVisibility(View.VISIBLE);
			holder.mOperate
					.setImageResource(R.drawable.experiment_stop_download);
			break;
		// Only fills the bar; visibility stays as the layout defines it.
		case 4:
			holder.mProgressBar.setProgress(100);
			break;
		case 3:
			holder.mChiffon.setVisibility(View.VISIBLE);
			holder.mOperate.setVisibility(View.VISIBLE);
			holder.mStartDownloadFlag.setVisibility(View.INVISIBLE);
			// This case looks up progress by the zip path from ExperimentInfoDao's list at the
			// same position, not by the address-plus-URL key used above, so that list must hold an
			// entry for each position.
			DownloadEntity downloadEntityByUrl = downloadDao
					.getDownloadEntityByUrl(new ExperimentInfoDao(mContext)
							.getExperimentList().get(position).getZipPath());
			if (downloadEntityByUrl != null) {
				int progress = downloadEntityByUrl.getPercentage();
				holder.mProgressBar.setProgress(progress);
			}
			holder.mProgressBar.setVisibility(View.VISIBLE);
			// Shows the continue icon where the downloading case shows the stop icon.
			holder.mOperate
					.setImageResource(R.drawable.experiment_continue_download);
			break;
		}
		return view;
	}

	private class ItemEntity {
		public int mPicture;
		public String mName;

		public ItemEntity(String name, int picture) {
			mPicture = picture;
			mName = name;
		}
	}
}
