package com.melsarel.child.util.presetfolder;

import android.content.Context;
import android.util.Log;

import com.melsarel.app.market.lib.entity.AppMarketCategoryEntity;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.control.LauncherFolderControl;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.ArrayList;
import java.util.Map;

public class LauncherPresetFolder {

	private static final String TAG = "LauncherPresetFolder";
	/**
	 * 是否在刷新中
	 * */
	private boolean isRefreshing;
	/**
	 * 0 for the child age group, 1 for every other group. It is passed to the folder control on
	 * each request.
	 */
	private int type;
	public Context mContext;
	private OnLoadLauncherPresetFolderCompleteListener listener;
	private static LauncherPresetFolder childLauncherPresetFolder;
	private static LauncherPresetFolder youthLauncherPresetFolder;
	
	public void setOnLoadLauncherPresetFolderLisener(
			OnLoadLauncherPresetFolderCompleteListener listener){
		
		this.listener = listener;
	}
	
	private LauncherPresetFolder(Context context, int type){
		
		this.mContext = context;
		this.type = type;
	}
	
	/**
	 * Keeps one instance per age group. Each keeps the context from its first call.
	 */
	public static synchronized LauncherPresetFolder getInstance(Context context){
		
		if(LibConstantSharedPreference.getAgeGroup(context) == 0){
			
			if(childLauncherPresetFolder == null){
				childLauncherPresetFolder = new LauncherPresetFolder
						(context, 0);
			}
			return childLauncherPresetFolder;
		}else{
			
			if(youthLauncherPresetFolder == null){
				youthLauncherPresetFolder = new LauncherPresetFolder
						(context, 1);
			}
			return youthLauncherPresetFolder;
		}
	}
	
	/**
	 * 下载Launcher 推荐文件夹信息
	 * */
	public void downloadFolderInfos(){
		
		Log.i(TAG, "downloadFolderInfos()");
		
		boolean isLoadCompleting = LauncherFolderControl
				.getLauncherFolderState(mContext);
		// Nothing is requested once the state is saved as complete, or while a request is pending.
		if(!isLoadCompleting && !isRefreshing){
			
			isRefreshing = true;
			new LauncherFolderControl().getLaucherFolderCategoryEntitys
					(mContext, LauncherPresetFolder.this, type);
		}
	}
	
	public Map<String, Object> downloadFolderAppInfos(int categoryId){
		
		return new LauncherFolderControl()
				.getLauncherFolderApplicationEntitysByCategory
				(mContext, categoryId, type, LauncherPresetFolder.this);
	}
	
	/**
	 * 获取远程服务器返回的文件夹应用信息
	 * @param map 远程服务器返回的文件夹应用信息
	 * */
	public void onLoadLauncherPresetFolderInfoComplete(Map<String, Object> map){
		
		// Cleared on every result, including failures, so a later call can retry.
		isRefreshing = false;
		// Only a "ret" equal to Integer 0 counts as success; the map must contain "ret".
		if(map != null && map.size() > 0 && map.get("ret").equals(0)){
			
			@SuppressWarnings("unchecked")
			final ArrayList<AppMarketCategoryEntity> list = 
			(ArrayList<AppMarketCategoryEntity>)map.get("list");
			if(listener != null && !list.isEmpty()){
				
				AsyncTaskEmulate.startAsyncTask( new AsyncTaskEmulate.PrepareCall<Void>() {

					@Override
					public Void call() {
						return null;
					}
				} , new AsyncTaskEmulate.BackgroundCall<Boolean>() {

					@Override
					public Boolean call( AsyncTaskEmulate.IProgressListener iProgressListener) {
						
						return listener.onCompleteLauncherPresetFolderInfo(mContext, list);
					}
				} , new AsyncTaskEmulate.PostCall<Boolean>() {

					@Override
					public void handle(Boolean result) {
						
						// The state is saved only when the listener returns true. Otherwise the
						// next download call requests again.
						if(result != null && result){
							
							LauncherFolderControl.saveLauncherFolderState(mContext, type);
							listener.onLoadComplete(mContext, result);
						}
					}
				} , null );
			}
		}
	}
}
