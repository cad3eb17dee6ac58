/*
 * Builds a HomeWatcher, gives it a listener for Home presses and long presses, starts it, and
 * returns it. A short press opens the desk through ChildCommonUtil in two cases: on an ordinary
 * custom machine, or otherwise when the OEM desk state is 1 and the user is logged in. On machines
 * that are not Lw, a long press with a logged-in user starts a thread that sends the
 * global-actions broadcast in a burst. On the SCH-I9308 model, a second thread also sends that
 * broadcast every three seconds.
 */
package com.melsarel.child.homekey;

import android.content.Context;

import com.melsarel.child.service.TxtwService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.entity.Models;
import com.melsarel.library.homekey.HomeWatcher;
import com.melsarel.library.homekey.OnHomePressedListener;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.OemConstantSharedPreference;

/**
 * HOME键控制
 * @ClassName: HomeKeyControl 
 */
public class HomeKeyControl {
	
	/**
	 * 1.如果是普通机器，按HOME键则直接跳转到功能桌面
	 * 2.否则如果是OEM机器，则更具采用什么样的套餐机样式来处理
	 * @param context 上下文
	 * @return
	 */
	public HomeWatcher disableLongHomeKeyListener(final Context context) {
		
		// 监听禁用长按HOME键开始-->监听按HOME键
		HomeWatcher mHomeWatcher = new HomeWatcher(context);
		mHomeWatcher.setOnHomePressedListener(
				new OnHomePressedListener() {
			/**
			 * HOME键按下监听
			 */
			@Override
			public void onHomePressed() {
				
				// The ordinary-machine check comes first, so on such machines the login state is
				// never consulted.
				if (CustomMachineUtil.isOrdinaryCustomMachine(context)) {
					// 普通家长版
					ChildCommonUtil.childGoToDesk(context);
				} else {
					// OEM版：1代表HOME键跳转功能桌面
					if ((OemConstantSharedPreference.getHaveDeskSate(context) == 1)&&ChildConstantSharedPreference.getUserIsLogin(context)) {
						// 如果1.已登录2.OEM版
						ChildCommonUtil.childGoToDesk(context);
					}
				}
				
			}
			
			/**
			 * HOME键长按监听
			 */
			@Override
			public void onHomeLongPressed() {
				System.out.println("mHomeWatcher onHomeLongPressed");
				if(!CustomMachineUtil.isLwMachine(context)){ //狼王宝过滤不需要执行
					// 如果1.已登录2.任务对话框不存在，则发送广播
					if (ChildConstantSharedPreference.getUserIsLogin(context) && !Models.noTasksDialog()) {
						new Thread() {

							@Override
							public void run() {
								// Sends up to 100 broadcasts with a 1 ms sleep before each, so the
								// burst lasts at least about 100 ms; any exception, interruption
								// included, ends the loop early.
								for(int i=0;i<100;i++){
									try {
										sleep(1);
										HomeWatcher.sendGlobalactionsBroadcast(context);
									} catch (InterruptedException e) {
										e.printStackTrace();
										break;
									}catch (Exception e) {
										e.printStackTrace();
										break;
									}
								}
								
							}

						}.start();

					}
				}
			}
		
		});
		mHomeWatcher.startWatch();
		// Only this one model string starts the periodic task.
		boolean isDisableLongHomeKeyModels = Models.isModel(new String[]{"SCH-I9308"});
		if (isDisableLongHomeKeyModels) {
			disableLongChickHomeKeyTask(mHomeWatcher, context);
		}
		return mHomeWatcher;
	}
	
	// 每三秒发送一次广播
	private void disableLongChickHomeKeyTask(final HomeWatcher mHomeWatcher,final Context context){
		new Thread(){
			@Override
			public void run() {
				try {
					final boolean isServiceRunning = ChildCommonUtil.isServiceRunning(context, TxtwService.class);
					while (isServiceRunning) {
						// The sleep comes before the send, so the first broadcast goes out three
						// seconds after start; an exception escapes the loop and ends the thread.
						sleep(3000);
						HomeWatcher.sendGlobalactionsBroadcast(context);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
}
