/*
 * Builds the icon-and-title menu entries for the no-launcher main screen and keeps the app-market
 * badge count up to date. Each entry depends on feature switches read from shared preferences, on
 * the user version, and on whether CustomMachineUtil.isLwMachine passes for the device.
 * getBaseShowEntity and getEduShowEntity build a new list on every call. getShowEntity instead
 * prunes this instance's ordered map in place. onLoadRecommApplicationCount fetches the market's
 * recommended count in the background, stores it, and asks the hosting activity to redraw the
 * market entry; getShowEntity then swaps that entry to the badged icon.
 */
package com.pelmetia.txtw.launcher.control;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;

import com.pelmetia.txtw.launcher.entity.ShowControlEntity;
import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;
import com.lanveno.lssw.child.LsswNoLauncherManageActivity;
import com.lanveno.scan.R;
import com.melsarel.app.market.lib.factory.AppMarketFactory;
import com.melsarel.app.market.lib.util.AppMarketSystemInfo;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 无桌面主界面控制类
 */

public class LsswNoLauncherManageControl {
	/**
	 * Maps a title string resource to its icon drawable resource, and insertion order sets the
	 * display order of getShowEntity. getShowEntity removes disabled keys for good and may
	 * overwrite icons, so over the life of an instance the map only shrinks or changes values.
	 */
	LinkedHashMap<Integer, Integer> hashMap = new LinkedHashMap<Integer, Integer>();
	/**
	 * Set while a recommended-count request is in flight, so onLoadRecommApplicationCount won't
	 * start a second one; the post handler clears it.
	 */
	private boolean isRecommApplicationCount = false;
	/**
	 * Seeds all fifteen candidate entries, and getShowEntity later drops the ones whose feature is
	 * off.
	 */
	public LsswNoLauncherManageControl(){
		hashMap.put(R.string.str_app_market_widget, com.melsarel.child.R.drawable.ic_menus_app_market);
		hashMap.put(com.lanveno.lssw.child.R.string.browser, com.melsarel.child.R.drawable.ic_menus_browser);
		hashMap.put(com.melsarel.child.R.string.str_win_exam, com.melsarel.child.R.drawable.ic_menus_win_exam);
		hashMap.put(com.melsarel.child.R.string.str_sync_teach, com.melsarel.child.R.drawable.ic_menus_teaching);
		hashMap.put(com.lanveno.lssw.child.R.string.str_screenlock_wisdom_teach, com.melsarel.child.R.drawable.ic_wisdom_teach_logo);
		hashMap.put(com.lanveno.lssw.child.R.string.str_message_center, com.lanveno.lssw.child.R.drawable.img_message);
		hashMap.put(com.lanveno.lssw.child.R.string.str_touch_reading, com.melsarel.child.R.drawable.ic_menus_touch_reading);
		hashMap.put(com.lanveno.lssw.child.R.string.str_audio_tutorials, com.lanveno.lssw.child.R.drawable.audio_tutorials);
		hashMap.put(com.lanveno.lssw.child.R.string.str_simulation, com.lanveno.lssw.child.R.drawable.simulation);
		hashMap.put(com.lanveno.lssw.child.R.string.str_classical_tours, com.lanveno.lssw.child.R.drawable.classical_tours);
		hashMap.put(com.lanveno.lssw.child.R.string.str_limit_application, com.melsarel.child.R.drawable.ic_limit_application);
		hashMap.put(com.lanveno.lssw.child.R.string.str_lwys, com.melsarel.child.R.drawable.icon_lwys);
		hashMap.put(com.lanveno.lssw.child.R.string.str_classical_appreciation, com.melsarel.child.R.drawable.ic_menus_classic_reading);
		hashMap.put(com.lanveno.lssw.child.R.string.str_chinese_classics, com.melsarel.child.R.drawable.ic_menus_chinese_study);
		hashMap.put(com.lanveno.lssw.child.R.string.str_teacher_forum, com.melsarel.child.R.drawable.ic_menus_teacher_forum);
	}
	/**
	 * Resolves the resource ids into a display entity with the given context. A detail id of -1
	 * means no detail text, which is what every caller passes except the market and browser
	 * entries.
	 */
	private ShowControlEntity getShowControlEntity(Context mContext,int title_resId,int detail_resId,int icon_resId){
		ShowControlEntity showControlEntity = new ShowControlEntity();
		showControlEntity.setTitle(mContext.getString(title_resId));
		if (detail_resId != -1) {
			showControlEntity.setDetail(mContext.getString(detail_resId));
		}
		showControlEntity.setIcon(ResourcesCompat.getDrawable(mContext.getResources(), icon_resId, null));
		return showControlEntity;
	}
	/**
	 * 获取基本
	 * @param mContext
	 * @return
	 */
	public ArrayList<ShowControlEntity> getBaseShowEntity(Context mContext){
		// The order of the adds is the display order: market if its switch is 1, browser always,
		// wisdom teaching and message center only for non-family versions, limit application on
		// machines passing isLwMachine, then lwys. For example, a family-version device with every
		// switch at 1 that is not such a machine gets market, browser and lwys.
		ArrayList<ShowControlEntity> datas = new ArrayList<ShowControlEntity>();
		if (OemConstantSharedPreference.getApkMarketSate(mContext)==1) {
			datas.add(getShowControlEntity(mContext, R.string.str_app_market_widget,com.lanveno.lssw.child.R.string.txt_main_menu_market_desc, com.melsarel.child.R.drawable.ic_menus_app_market));
		}
		datas.add(getShowControlEntity(mContext, com.lanveno.lssw.child.R.string.browser,com.lanveno.lssw.child.R.string.txt_main_menu_browser_desc, com.melsarel.child.R.drawable.ic_menus_browser));
		// The family version hides the wisdom-teaching and message-center entries whatever their
		// own switches hold.
		if (LibConstantSharedPreference.getVersion(mContext)!=LibSystemInfo.USER_VERSION_FAMILY) {
			if (OemConstantSharedPreference.getWisdomTeachingSate(mContext)==1) {
				datas.add(getShowControlEntity(mContext, com.lanveno.lssw.child.R.string.str_screenlock_wisdom_teach,-1, com.melsarel.child.R.drawable.ic_wisdom_teach_logo));
			}
			if (OemConstantSharedPreference.getMsgNoticeSate(mContext)==1) {
				datas.add(getShowControlEntity(mContext, com.lanveno.lssw.child.R.string.str_message_center,-1, com.lanveno.lssw.child.R.drawable.img_message));
			}
		}
		if (CustomMachineUtil.isLwMachine(mContext)) {
			datas.add(getShowControlEntity(mContext, com.lanveno.lssw.child.R.string.str_limit_application,-1, com.melsarel.child.R.drawable.ic_limit_application));
		}
		if (OemConstantSharedPreference.getLwYoushi(mContext)==1) {
			datas.add(getShowControlEntity(mContext, com.lanveno.lssw.child.R.string.str_lwys,-1, com.melsarel.child.R.drawable.icon_lwys));
		}
		return datas;
	}
	/**
	 * 是否有教育菜单
	 * @param mContext
	 * @return
	 */
	public boolean hasEduMenu(Context mContext){
		// Reads the same three switches as getEduShowEntity, so it is true exactly when that
		// method would return a non-empty list.
		if (OemConstantSharedPreference.getBibleStudySate(mContext,2)==1
				||OemConstantSharedPreference.getTouchReading(mContext)==1
				||OemConstantSharedPreference.getChineseReading(mContext)==1) {
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 获取教育
	 * @param mContext
	 * @return
	 */
	public ArrayList<ShowControlEntity> getEduShowEntity(Context mContext){
		ArrayList<ShowControlEntity> datas = new ArrayList<ShowControlEntity>();
		// One switch can add several entries: this switch adds two and the Chinese reading switch
		// adds three, so all three switches on yields six entries.
		if (OemConstantSharedPreference.getBibleStudySate(mContext,2)==1) {
			datas.add(getShowControlEntity(mContext, com.melsarel.child.R.string.str_win_exam,-1, com.melsarel.child.R.drawable.ic_menus_win_exam));
			datas.add(getShowControlEntity(mContext, com.melsarel.child.R.string.str_sync_teach,-1, com.melsarel.child.R.drawable.ic_menus_teaching));
		}
		if (OemConstantSharedPreference.getTouchReading(mContext)==1) {
			datas.add(getShowControlEntity(mContext, com.lanveno.lssw.child.R.string.str_touch_reading,-1, com.melsarel.child.R.drawable.ic_menus_touch_reading));
		}
		if (OemConstantSharedPreference.getChineseReading(mContext)==1) {
			datas.add(getShowControlEntity(mContext, com.lanveno.lssw.child.R.string.str_classical_appreciation,-1, com.melsarel.child.R.drawable.ic_menus_classic_reading));
			datas.add(getShowControlEntity(mContext, com.lanveno.lssw.child.R.string.str_chinese_classics,-1, com.melsarel.child.R.drawable.ic_menus_chinese_study));
			datas.add(getShowControlEntity(mContext, com.lanveno.lssw.child.R.string.str_teacher_forum,-1, com.melsarel.child.R.drawable.ic_menus_teacher_forum));
		}
		return datas;
	}
	/**
	 * (获取显示的数据)
	 * @return List<ShowControlEntity>
	 */
	public List<ShowControlEntity> getShowEntity(Context mContext){
		// Each check tests for 0 only, so a switch holding any other value keeps its entry,
		// whereas getBaseShowEntity adds an entry only on an exact 1.
		if (OemConstantSharedPreference.getApkMarketSate(mContext)==0) {
			hashMap.remove(R.string.str_app_market_widget);
		}
		if (OemConstantSharedPreference.getBibleStudySate(mContext,2)==0) {
			hashMap.remove(com.melsarel.child.R.string.str_win_exam);
			hashMap.remove(com.melsarel.child.R.string.str_sync_teach);
		}
		if (OemConstantSharedPreference.getWisdomTeachingSate(mContext)==0) {
			hashMap.remove(com.lanveno.lssw.child.R.string.str_screenlock_wisdom_teach);
		}
		
		if (OemConstantSharedPreference.getMsgNoticeSate(mContext)==0) {
			hashMap.remove(com.lanveno.lssw.child.R.string.str_message_center);
		}
		
		// Runs after the individual switch checks. Removing a key that is already gone does
		// nothing, so overlapping with them has no effect.
		if (LibConstantSharedPreference.getVersion(mContext)==LibSystemInfo.USER_VERSION_FAMILY) {
			hashMap.remove(com.lanveno.lssw.child.R.string.str_screenlock_wisdom_teach);
			hashMap.remove(com.lanveno.lssw.child.R.string.str_message_center);
		}
		
		if (OemConstantSharedPreference.getAudioTutorialsState(mContext)==0) {
			hashMap.remove(com.lanveno.lssw.child.R.string.str_audio_tutorials);
		}
		
		if (OemConstantSharedPreference.getSimulationState(mContext)==0) {
			hashMap.remove(com.lanveno.lssw.child.R.string.str_simulation);
		}
		
		if (OemConstantSharedPreference.getClassicalToursState(mContext)==0) {
			hashMap.remove(com.lanveno.lssw.child.R.string.str_classical_tours);
		}				
		if (OemConstantSharedPreference.getTouchReading(mContext)==0) {
			hashMap.remove(com.lanveno.lssw.child.R.string.str_touch_reading);
		}
		if (OemConstantSharedPreference.getChineseReading(mContext)==0) {
			hashMap.remove(com.lanveno.lssw.child.R.string.str_classical_appreciation);
			hashMap.remove(com.lanveno.lssw.child.R.string.str_chinese_classics);
			hashMap.remove(com.lanveno.lssw.child.R.string.str_teacher_forum);
		}
		// Limit application stays only on machines passing isLwMachine, as in getBaseShowEntity.
		if (!CustomMachineUtil.isLwMachine(mContext)) {
			hashMap.remove(com.lanveno.lssw.child.R.string.str_limit_application);
		}
		if (OemConstantSharedPreference.getLwYoushi(mContext)==0) {
			hashMap.remove(com.lanveno.lssw.child.R.string.str_lwys);
		}
		List<ShowControlEntity> entityList = new ArrayList<ShowControlEntity>();
		int position = 0;
		// Walks the remaining entries in insertion order. The puts inside the loop only replace
		// values of keys already present, which leaves the map's structure unchanged, so the
		// iteration goes on. Because the entry is live, getValue below returns the replacement
		// icon.
		for (Iterator<?> iterator = hashMap.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry<?,?> entry = (Map.Entry<?,?>) iterator.next();
			// browser
			if (entry.getKey().toString().equals(String.valueOf(com.lanveno.lssw.child.R.string.browser))) {
				// If that package is not installed, the browser icon becomes the uninstalled
				// variant, and the replacement stays in the map for later calls.
				if (!ApplicationManageUtil.checkIsIntalledByPkgName(mContext, "com.garralia.txtw")) {
					hashMap.put(com.lanveno.lssw.child.R.string.browser, com.melsarel.child.R.drawable.img_green_brower_uninstall);
				}
			}
			// 应用市场显示提示红点
			if (entry.getKey().toString().equals(String.valueOf(R.string.str_app_market_widget))) {
				// A positive stored count, written by onLoadRecommApplicationCount, switches to
				// the badged icon. The swap is stored in the map, so later calls on this instance
				// keep the badged icon.
				if (LauncherConstantSharedPreference.getMarketCount(mContext) > 0) {
					hashMap.put(R.string.str_app_market_widget, com.lanveno.lssw.child.R.drawable.img_appmarket_has_tip);
				}
			}

			// Unlike getShowControlEntity, these entities carry no detail text.
			ShowControlEntity showControlEntity = new ShowControlEntity();
			showControlEntity.setTitle(mContext.getString((Integer) entry.getKey()));
			showControlEntity.setIcon(ResourcesCompat.getDrawable(mContext.getResources(), (Integer)entry.getValue(), null));
			entityList.add(showControlEntity);
			position++;
		}
		return entityList;
	}
	
	/**
     * 下载查询推荐标签的应用数量
     */
    public void onLoadRecommApplicationCount(final Context ctx) {
        // Only one request runs at a time per instance; a call made while one is pending returns
        // at once.
        if (isRecommApplicationCount) {
			return;
		}
        isRecommApplicationCount = true;
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener progress) {
                AppMarketFactory factory = new AppMarketFactory();
                // Requests the type id at index 1 of TYPE_ID_COMMEND with arguments 1, 0 and an
                // empty string; the code below reads only the ret and count keys of the returned
                // map.
                return factory.downloadAppMarketRecomApplicationEntitys(ctx, AppMarketSystemInfo.TYPE_ID_COMMEND[1],1,0,"");
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            @Override
            public void handle(Map<String, Object> ret) {
                // A missing map, a missing ret key, or a ret other than Integer 0 leaves the
                // stored count untouched. With ret 0, a count of 5 is stored and triggers a
                // refresh, while a count of 0 or a missing count stores 0.
                if (ret != null && ret.containsKey("ret")) {
                    if (ret.get("ret").equals(0)) {
                        if (ret.get("count") != null) {
                            int total = (Integer) ret.get("count");
                            if (total > 0) {
                                LauncherConstantSharedPreference.setMarketCount(ctx, total);
                                // Casts ctx to Activity, so ctx must be an Activity. Only
                                // LsswNoLauncherManageActivity is told to refresh the market
                                // entry, which it finds by title.
                                Activity mActivity = (Activity) ctx;
                                if (mActivity instanceof LsswNoLauncherManageActivity) {
                                    ((LsswNoLauncherManageActivity) mActivity).refreshBaseMenuByTitle(ctx.getString(R.string.str_app_market_widget));
                                }
                            } else {
                                LauncherConstantSharedPreference.setMarketCount(ctx, 0);
                            }
                        } else {
                            LauncherConstantSharedPreference.setMarketCount(ctx, 0);
                        }
                    }
                }
                // Cleared after every result reaches this handler, failures included, so a later
                // call can fetch again.
                isRecommApplicationCount = false;
            }
        }, null);
    }
}
