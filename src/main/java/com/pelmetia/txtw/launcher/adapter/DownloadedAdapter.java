/*
 * Shows finished downloads: each row has the display name, an icon and the total size from the
 * server's file length. While delete mode is on, each row also has a checkbox that routes clicks
 * to the list's item click. For an APK the icon is read from the saved file itself; other types,
 * or an APK that yields no icon, get an icon chosen by file extension. The progress bar and action
 * button of the shared row layout are kept hidden here.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.util.FileInfoUtil;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.download.DownloadEntity;

import java.io.File;
import java.util.List;

/**
 * 描       述：  已经下载完毕的适配器
 *************************/
public class DownloadedAdapter extends DownloadManagerAdapter{
    public DownloadedAdapter(Activity activity, List<DownloadEntity> list) {
        super(activity, list);
    }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
        if (convertView == null) {
			viewHold = new ViewHold();
			convertView = inflater.inflate(R.layout.download_manager_item,
					null);
			viewHold.tvTitle = (TextView) convertView
					.findViewById(com.melsarel.message.R.id.tv_title);
			viewHold.ivIcon = (ImageView) convertView.findViewById(com.lanveno.scan.R.id.iv_icon);
			viewHold.tvVelocity = (TextView) convertView.findViewById(R.id.tv_velocity);
			viewHold.checkBox = (CheckBox) convertView.findViewById(com.melsarel.child.R.id.checkbox);
			// Hidden once at inflation; recycled views from this adapter keep them hidden.
			View progressBar = convertView.findViewById(com.melsarel.child.R.id.progressbar);
			progressBar.setVisibility(View.GONE);
			View button = convertView.findViewById(com.melsarel.child.R.id.button);
			button.setVisibility(View.GONE);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		DownloadEntity downloadEntity = list.get(position);
		viewHold.tvTitle.setText(downloadEntity.getDisplayName());
		String extensionName = FileInfoUtil.getExtensionName(downloadEntity.getSaveFileName());
        Drawable uninstallApkIcon = null;
		// For example, a save name ending in .apk gives extension apk, so the icon is taken from
		// the file at the save directory joined with the save name.
		if(extensionName.equals("apk")){
		    File file = new File(downloadEntity.getSaveDirPath(), downloadEntity.getSaveFileName());
	        uninstallApkIcon = ApplicationManageUtil.getUninstallApkIcon(mContext, file.getAbsolutePath());
		}
		if(uninstallApkIcon == null){
            uninstallApkIcon = mContext.getResources().getDrawable(FileInfoUtil.getDrawableId(extensionName));
        }
		viewHold.ivIcon.setImageDrawable(uninstallApkIcon);
	    viewHold.tvVelocity.setText(Formatter.formatFileSize(mContext, downloadEntity.getWebFileLength()));
        if (isDel) {
            viewHold.checkBox.setVisibility(View.VISIBLE);
            // The parent must be a ListView, or this cast throws.
            viewHold.checkBox.setOnClickListener(new WidgetOnClickListener((ListView)parent, position, convertView));
            viewHold.checkBox.setChecked(downloadEntity.isChecked());
        } else {
            viewHold.checkBox.setVisibility(View.GONE);
        }
        return convertView;
	}
	
	public static class ViewHold {
		public TextView tvTitle;
		public ImageView ivIcon;
		public TextView tvVelocity;
		public CheckBox checkBox;
    }

    /**
     * Empty, as is the register hook below, so this list keeps no receiver.
     */
    @Override
    public void unregisterBroadCastReceiver() {
        
    }
    
    @Override
    public void registerButtonChangedBroadCastReceive() {
        
    }

}
