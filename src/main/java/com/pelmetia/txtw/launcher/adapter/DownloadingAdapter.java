/*
 * Shows downloads in progress and lets the user start or stop each one. Each row is tied to the
 * running DownloadTask found by the entry's URL. When a task exists, listeners added on bind
 * update the progress bar and, if the size is unknown, the size text, and the button reads cancel;
 * otherwise it reads start. Clicking the button looks the task up again, starts or stops it, and
 * sends a broadcast that makes every registered adapter of this kind refresh. The receiver is
 * registered from the superclass constructor and is released through unregisterBroadCastReceiver.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.util.FileInfoUtil;
import com.lanveno.lssw.child.R;
import com.melsarel.app.market.lib.util.DownloadUtil;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.DownloadTask;
import com.melsarel.base.utils.download.DownloadTaskManager;
import com.melsarel.base.utils.download.DownloadTaskUtil;

import java.util.List;

/**
 * 描       述：  正在下载的适配器
 *************************/
public class DownloadingAdapter extends DownloadManagerAdapter{
    
    protected static final String TAG = "DownloadingAdapter";
    /**
     * Assigned from the superclass constructor; this works because the field has no initializer
     * that would reset it afterwards.
     */
    public ButtonChangedBroadCastReceiver receiver;

    public DownloadingAdapter(Context context, List<DownloadEntity> list) {
        super(context, list);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        if (convertView == null) {
            viewHold = new ViewHold();
			convertView = inflater.inflate(R.layout.download_manager_item, null);
			viewHold.tvTitle = (TextView) convertView.findViewById(com.melsarel.message.R.id.tv_title);
			viewHold.ivIcon = (ImageView) convertView.findViewById(com.lanveno.scan.R.id.iv_icon);
			viewHold.progressBar = (ProgressBar) convertView.findViewById(com.melsarel.child.R.id.progressbar);
			viewHold.tvVelocity = (TextView) convertView.findViewById(R.id.tv_velocity);
			viewHold.button = (Button) convertView.findViewById(com.melsarel.child.R.id.button);
			viewHold.checkBox = (CheckBox) convertView.findViewById(com.melsarel.child.R.id.checkbox);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
        
        final DownloadEntity downloadEntity = list.get(position);
        viewHold.progressBar.setProgress(downloadEntity.getPercentage());
        viewHold.tvTitle.setText(downloadEntity.getDisplayName());
        // The extension comes from the URL here, not from a saved file name.
        String extensionName = FileInfoUtil.getExtensionName(downloadEntity.getUrl());
        final Drawable logoDrawable = mContext.getResources().getDrawable(FileInfoUtil.getDrawableId(extensionName));
        viewHold.ivIcon.setImageDrawable(logoDrawable);
        // The cast throws if the extension's drawable is not a bitmap; its bitmap is passed to the
        // progress listener when a download starts.
        final BitmapDrawable bmpDw = ((BitmapDrawable)logoDrawable);
        final String fileLength = getFileLength(downloadEntity);
        // null means no known size: the placeholder text is shown and, when a task is running, a
        // prepare listener is attached below.
        if (fileLength != null) {
			viewHold.tvVelocity.setText(fileLength);
		} else {
			viewHold.tvVelocity.setText(com.melsarel.child.R.string.str_unknown_size);
		}
        final ProgressBar progressBar = viewHold.progressBar;
        final TextView tvVelocity = viewHold.tvVelocity;
        // Both views are tagged with this row's URL on every bind, replacing the tag left by any
        // earlier row.
        progressBar.setTag(downloadEntity.getUrl());
        tvVelocity.setTag(downloadEntity.getUrl());
        final DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).getDownloadTask(downloadEntity.getUrl());
        if(downloadTask != null){
            // Another listener is added each time this row is bound while the task exists.
            downloadTask.addDownloadTaskProgressUpdateListener(DownloadTaskUtil.getDownloadFileProgressUpdateListener(downloadEntity, progressBar));
            
            if(fileLength == null){
                downloadTask.addDownloadTaskPrepareListener(DownloadTaskUtil.getDownloadFilePrepareListener(mContext, downloadEntity, tvVelocity));
            }
            viewHold.button.setText(com.lanveno.scan.R.string.str_cancel);
            viewHold.button.setBackgroundResource(com.melsarel.child.R.drawable.app_market_btn_bg_disable);
        }else{
            viewHold.button.setText(com.melsarel.child.R.string.str_start);
            viewHold.button.setBackgroundResource(com.melsarel.child.R.drawable.save_setting_btn_bg);
        }
        
        // In delete mode the start/cancel button gives way to the checkbox.
        if(isDel){
            viewHold.button.setVisibility(View.GONE);
            viewHold.checkBox.setVisibility(View.VISIBLE);
            viewHold.checkBox.setOnClickListener(new WidgetOnClickListener((ListView)parent, position, convertView));
            viewHold.checkBox.setChecked(downloadEntity.isChecked());
        }else{
            viewHold.checkBox.setVisibility(View.GONE);
            viewHold.button.setVisibility(View.VISIBLE);
            
            viewHold.button.setOnClickListener(new View.OnClickListener() {

                @Override
                public synchronized void onClick(View v) {
                    Button button = (Button)v;
                    DownloadTask downloadTask = DownloadTaskManager.getInstance(mContext).getDownloadTask(downloadEntity.getUrl());
                    if(downloadTask == null){
                        Log.e(TAG, "开始任务");
                        button.setText(com.lanveno.scan.R.string.str_cancel);
                        button.setBackgroundResource(com.melsarel.child.R.drawable.app_market_btn_bg_disable);
                        // Starting attaches the completion listener and a progress listener that
                        // also gets the icon bitmap and a pending intent.
                        downloadTask = DownloadTaskManager.getInstance(mContext).startDownloadEntitys(downloadEntity, DownloadUtil.getDownloadFileCompleteListener(mContext));
                        downloadTask.addDownloadTaskProgressUpdateListener(DownloadUtil.getSimpleProgressListener(downloadEntity, progressBar, mContext, bmpDw.getBitmap(), DownloadUtil.getPendingItent(mContext)));
                        sendBroadcastForButtonChanged();
                    }else{
                        Log.e(TAG, "暂停任务");
                        button.setText(com.melsarel.child.R.string.str_start);
                        button.setBackgroundResource(com.melsarel.child.R.drawable.save_setting_btn_bg);
                        // This local shadows the row's entity; the stop uses the task's own
                        // entity, and its id to cancel the notification.
                        DownloadEntity downloadEntity = downloadTask.getDownloadEntity();
                        DownloadTaskManager.getInstance(mContext).stopDownload(downloadEntity.getUrl());
                        DownloadUtil.stopTaskNotify(mContext, downloadEntity.getId());
                        sendBroadcastForButtonChanged();
                    }
                }
            });
        }
        return convertView;
    }
    private void sendBroadcastForButtonChanged(){
        Intent intent = new Intent();
        intent.setAction("com.pelmetia.txtw_lib.ACTION_DOWNLOAD_START");
        // A filter with a data scheme matches only intents carrying data of that scheme, so this
        // URI is what lets the filter registered below accept the broadcast.
        intent.setData(Uri.parse("package://com.xiaode.xiaode"));
        // The extra is 1001 whenever this adapter has a receiver and absent otherwise, in which
        // case onReceive reads -1. getFlag yields only even values, so neither equals a receiver's
        // flag and each receiver refreshes.
        if(receiver != null){
            intent.putExtra("BROADCAST_ACTION_FROM_FLAG", 1001);
        }
        mContext.sendBroadcast(intent);
    }
    
    
    /**
     * Length 0 means the server gave none: the display size is used if non-empty, else null; any
     * other length is formatted by the platform.
     */
    private String getFileLength(DownloadEntity downloadEntity){
        String resultStr = null;
        if(downloadEntity.getWebFileLength() == 0){
            if(!StringUtil.isEmpty(downloadEntity.getDisplaySize())){
                resultStr = downloadEntity.getDisplaySize();
            }
        }else{
            resultStr = Formatter.formatFileSize(mContext, downloadEntity.getWebFileLength());
        }
        return resultStr;
    }
    
    
    @Override
    public void registerButtonChangedBroadCastReceive() {
        receiver = new ButtonChangedBroadCastReceiver();
        receiver.flag = getFlag();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pelmetia.txtw_lib.ACTION_DOWNLOAD_START");
        intentFilter.addDataScheme("package");
        mContext.registerReceiver(receiver, intentFilter);
    }
    
    @Override
    public void unregisterBroadCastReceiver() {
        if(receiver != null){
            // Unregistering a receiver that is no longer registered throws, so this should run
            // once.
            mContext.unregisterReceiver(receiver);
        }
    }
    
    public static class ViewHold {
        public TextView tvTitle;
        public TextView tvVelocity;
        public ProgressBar progressBar;
        public ImageView ivIcon;
        public Button button;
        public CheckBox checkBox;
    }
    
    /**
     * 描       述：  收到下载按钮状态变化的广播后刷新列表,标志与自身相同时不刷新
     *************************/
    public class ButtonChangedBroadCastReceiver extends BroadcastReceiver{
        public int flag;
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes the whole list whenever the sender's flag differs from this receiver's.
            if(flag != intent.getIntExtra("BROADCAST_ACTION_FROM_FLAG", -1)){
                notifyDataSetChanged();
            }
        }
    }

}
