package com.melsarel.child.util.presetfolder;

import android.content.Context;

import com.melsarel.app.market.lib.entity.AppMarketCategoryEntity;

import java.util.ArrayList;

/**
 * A true return from onCompleteLauncherPresetFolderInfo saves the folder state and triggers
 * onLoadComplete.
 */
public interface OnLoadLauncherPresetFolderCompleteListener {
	
	public void onLoadComplete(Context mContext, boolean isComplete);
	
	public boolean onCompleteLauncherPresetFolderInfo(
			Context context, ArrayList<AppMarketCategoryEntity> list);
}
