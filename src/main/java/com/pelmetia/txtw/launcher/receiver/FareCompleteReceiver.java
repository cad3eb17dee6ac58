/*
 * Handles two launcher broadcasts. The launcher action starts TxtwService and, for a logged-in
 * user, returns to the desktop. The fare-complete action checks each OEM feature setting against
 * the desktop through LauncherModel.isAddOrDelPerApp. If any check reports a change, it restarts
 * the desktop, marks it for refresh and refreshes an open all-apps view. Devices on the
 * no-launcher path only refresh the manage list.
 */
package com.pelmetia.txtw.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;
import com.lanveno.lssw.child.Launcher;
import com.lanveno.lssw.child.LauncherModel;
import com.lanveno.lssw.child.LsswNoLauncherManageActivity;
import com.lanveno.lssw.child.MyLauncherSettings;
import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.launcher.config.Config;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.OemConstantSharedPreference;

/***
 * 功能描述：资费更新完成：对桌面程序的关闭和生效<br/>
 */
public class FareCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ( action.equals( "com.pelmetia.txtw.launcher.receiver.LauncherBroadcastAction" )){
			TxtwService.startService(context) ;
				if ( ChildConstantSharedPreference.getUserIsLogin(context)) {
					ChildCommonUtil.childGoToDesk(context);
				}
		}
		
		// Both checks compare the same action against different strings, so at most one branch
		// runs for a broadcast.
		if (action.equals("com.pelmetia.txtw.launcher.receiver.FareCompleteReceiver")) {

			// 判定应用设置是否有新增与改变，进行桌面创建与删除实时响应
			boolean isSetDesk = false; // 是否跟桌面有关的应用设置

			// When IsSCDX is set or the saved desk state is not 1, and the device is not an
			// ordinary custom machine, the desktop is not rebuilt: only the manage screen's static
			// adapter callback is invoked, if set, and the method returns.
			if ((Config.IsSCDX || OemConstantSharedPreference.getHaveDeskSate(context) != 1)
					&& ! CustomMachineUtil.isOrdinaryCustomMachine(context)){
				if ( LsswNoLauncherManageActivity.reflashAdapter != null ){
					LsswNoLauncherManageActivity.reflashAdapter.reflashAdapter() ;
				}
				return ;
			}
			
			//需要添加进桌面并在图标面板显示添加过对应的图标!
			if (LauncherModel.isAddOrDelPerApp(context, OemConstantSharedPreference.getApkMarketSate(context), 
						2)[0] == 1) {
				// The first element of the returned array flags a change; the market, bible-study
				// and recommend checks need it to equal 1, while the teaching and message checks
				// accept any value above 0.
				isSetDesk = true;
			}

			// 应用商店未开启时直接在桌面删除应用商店
			if (OemConstantSharedPreference.getApkMarketSate(context) != 1) {
				// A market state other than 1 removes desk items whose itemType is 1006; this
				// alone does not set isSetDesk.
				LauncherModel.deleteDeskItemByField(context, "itemType", "1006");
			}

			// 需要添加进桌面并在图标面板显示添加过对应的图标!
			if (LauncherModel.isAddOrDelPerApp(context, OemConstantSharedPreference.getBibleStudySate(context, 2),
					1)[0] == 1) {
				isSetDesk = true;
			}

			// 应用推荐
			if (LauncherModel.isAddOrDelPerApp(context, OemConstantSharedPreference.getApkRecommendSate(context, 2),
					5)[0] == 1) {
				isSetDesk = true;
			}

			// 需要添加进桌面并在图标面板显示添加过对应的图标!
			if (LauncherModel.isAddOrDelPerApp(context, OemConstantSharedPreference.getWisdomTeachingSate(context), 
						3)[0] > 0) {
				isSetDesk = true;
			}

			// 需要添加进桌面并在图标面板显示添加过对应的图标!
			if (LauncherModel.isAddOrDelPerApp(context, OemConstantSharedPreference.getWisdomTeachingSate(context), 
					7)[0] > 0) {
				// The same wisdom-teaching state is checked a second time, with 7 instead of 3 as
				// the last argument.
				isSetDesk = true;
			}

			//消息中心
			if (LauncherModel.isAddOrDelPerApp(context, OemConstantSharedPreference.getMsgNoticeSate(context), 
							4)[0] > 0) {
				isSetDesk = true;
			}
			
			// 桌面相关设置有变化时重新启动桌面
			if (isSetDesk) {
 				// Restart and the refresh flag happen only when some check set isSetDesk; for
 				// example, a message check returning 2 alone is enough.
 				MyLauncherSettings.restartMdesk(context); //重新设置启动
 				
 				//标记桌面需要刷新
 				LauncherConstantSharedPreference.setIsReflashDesk(context, true);
			}
  
			// 所有应用界面打开时刷新视图
			if (Launcher.allAppsOpen && isSetDesk) {
				// With all apps open, the drawer is refreshed through its static callback when
				// set; otherwise the user is sent back to the desktop.
				if (Launcher.reflashDrawDataSet != null) {
					Launcher.reflashDrawDataSet.reflashDrawDataSet();
				} else {
					ChildCommonUtil.childGoToDesk(context);
				}
			}
		}
	
	}

}
