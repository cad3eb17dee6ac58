/*
 * Keeps the data network open while any caller holds a string flag. connectNetwork adds a flag; if
 * no network is available, it turns on mobile data and wifi, records in preferences that this
 * class opened the network, and schedules a one-minute check. disconnectNetwork(flag) removes the
 * flag, and mobile data goes off only when no flags remain. executeTimePeriodStrategy with state 2
 * or 3 forces a disconnect and registers a connectivity listener that repeats it whenever
 * connectivity changes. The shared singleton state is openSet and mContext, and changes to the
 * flags lock on TAG.
 */
package com.melsarel.child.strategy;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melsarel.base.utils.FileUtil.FileLogUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.child.receiver.ConnectivityChangeReceiver;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.child.util.ChildLwMachineUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 根据条件 控制wifi网络的开关状态
 */
public class NetStateStrategy {
	
	/**
	 * TAG also serves as the lock for creating the singleton and for connect and disconnect flag
	 * changes.
	 */
	private static final String TAG = NetStateStrategy.class.getSimpleName();
	
	/**
	 * Holds the last context passed to connect or disconnect; the delayed handler check uses it.
	 */
	private Context mContext;

	private static NetStateStrategy mNetworkControl;
	
	/**
	 * 1*60*1000 = 60,000 ms between turning the network on and the availability check.
	 */
	private final int TIME_OUT = 1*60*1000; //一分钟数据网络超时
	
	private final int WHAT_DISCONNECT = 1;
	
	//保存开启网络标识的set
	private Set<String> openSet = null;
	
	/**
	 * On each connectivity change, if the user is logged in and the disconnect preference is set,
	 * the private disconnect runs again. Mobile data turned on by anything else is then shut,
	 * unless a flag still holds it open. It always returns false.
	 */
	ConnectivityChangeReceiver.OnConnectivityChangeListener onConnectivityChangeListener = new ConnectivityChangeReceiver.OnConnectivityChangeListener() {
		
		@Override
		public boolean onConnectivityChanged(Context context, Intent intent) {
			try {
				boolean isLogin = ChildConstantSharedPreference.getUserIsLogin(context);
				boolean isExecuteDisconnect = ChildConstantSharedPreference.getExecuteDisconnect(context);
				if (isLogin && isExecuteDisconnect) {
					disconnectNetwork(context);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	};
	
	/**
	 * After the timeout, if the network is still unavailable, all flags are dropped and the
	 * network is shut; if it is available, the flags stay. Either way the result is logged.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_DISCONNECT) {
				boolean isNetworkAvailable = NetWorkUtil.isNetworkAvailable(mContext);
				if (!isNetworkAvailable) {
					// Emptying the set makes the private disconnect take its switch-off branch,
					// even though callers never called disconnect for their flags.
					openSet.clear();
					disconnectNetwork(mContext);
				}
				FileLogUtil.writeLogtoSdcard(TAG, "关闭网络前状态 "+isNetworkAvailable+" handler 关闭网络", true);
			}
		}
	};
	
	/**
	 * 构造方法初始化set
	 */
	private NetStateStrategy() {
		openSet = new HashSet<String>();
	}

	/**
	 * 获取单例
	 * 
	 * @return NetStateStrategy
	 */
	public static NetStateStrategy getInstance() {
		// The check and the creation happen under one lock, so concurrent first calls get a single
		// instance.
		synchronized (TAG) {
			if (mNetworkControl == null) {
				mNetworkControl = new NetStateStrategy();
			}
		}
		return mNetworkControl;
	}

	/**
	 * 在时间段强制执行后立即断开网络，然后添加数据广播监听
	 * @param context 上下文
	 * @param timeState 时间段的状态
	 */
	public void executeTimePeriodStrategy(Context context,int timeState) {
		// Only states 2 and 3 set the disconnect preference and register the listener; any other
		// value clears the preference and unregisters it. The immediate disconnect still happens
		// only when no flags are held.
		if (timeState==2||timeState==3) {
			ChildConstantSharedPreference.setExecuteDisconnect(context, true);
			disconnectNetwork(context);
			ConnectivityChangeReceiver.addConnectivityChangeListener(onConnectivityChangeListener);
		}else {
			ChildConstantSharedPreference.setExecuteDisconnect(context, false);
			ConnectivityChangeReceiver.removeConnectivityChangeListener(onConnectivityChangeListener);
		}
		
		// The forced-open preference is one-shot: it is reset to false before mobile data and wifi
		// are turned on, so it takes effect once each time it is set.
		if (ChildConstantSharedPreference.getForcedOpenNetEnable(context)) {
			ChildConstantSharedPreference.setForcedOpenNetEnable(context, false);
			ChildLwMachineUtil.switchMobileData(context, true);
			NetWorkUtil.setWifiNetState(context, true);
		}
	}
	
	/**
	 * 连接网络
	 * 
	 * @param context
	 *            上下文
	 * @param flag 标识
	 */
	public void connectNetwork(Context context, String flag) {
		mContext = context;
		synchronized (TAG) {
			FileLogUtil.writeLogtoSdcard(TAG, "connectNetwork : "+flag,
					true);
			//将标识保存到set中
			openSet.add(flag);
			
			// If a network is already available, nothing is switched and no timer is scheduled,
			// but the flag is still recorded and keeps later disconnects from shutting data.
			boolean isNetworkAvailable = NetWorkUtil.isNetworkAvailable(context);
			FileLogUtil.writeLogtoSdcard(
					TAG,
					"开启网络前状态 "+isNetworkAvailable+" flag "+flag,
					true);
			
			if (!isNetworkAvailable) {
				ChildLwMachineUtil.switchMobileData(context, true);
				NetWorkUtil.setWifiNetState(context, true);
					
				// This preference marks that this class turned data on, and the private disconnect
				// switches data off only when it is true.
				if (!ChildConstantSharedPreference.isOpenNetwork(context)) {
					ChildConstantSharedPreference.setOpenNetwork(context, true);
				}
				
				FileLogUtil.writeLogtoSdcard(
						TAG,
						"开启网络前状态 "+isNetworkAvailable+" flag "+flag+" 开启网络完成",
						true);
				//如果handler中消息队列有关闭网络信息 将其删除
				if (handler.hasMessages(WHAT_DISCONNECT)) {
					handler.removeMessages(WHAT_DISCONNECT);
				}
				
				handler.sendEmptyMessageDelayed(WHAT_DISCONNECT, TIME_OUT);
			}
		}
	}
	
	/**
	 * 断开网络
	 * 
	 * @param context
	 *            上下文
	 * @param flag 标识
	 */
	public void disconnectNetwork(Context context,String flag) {
		synchronized (TAG) {
			mContext = context;
			FileLogUtil.writeLogtoSdcard(TAG, "disconnectNetwork : "+flag,
					true);
			//从set中移除标识
			openSet.remove(flag);
			
			// The flag is removed before the shut-off check, and removing a flag that is not in
			// the set has no effect.
			disconnectNetwork(context);
		}
	}
	
	/**
	 * 断开网络
	 * 
	 * @param context
	 *            上下文
	 */
	private void disconnectNetwork(Context context) {
		// Mobile data goes off only when the set is empty and this class opened it; wifi is left
		// untouched. For example, with flags {"a","b"}, disconnect("a") leaves {"b"} and only logs
		// "b".
		if (openSet.isEmpty()) {
			boolean isOpenNetwork = ChildConstantSharedPreference.isOpenNetwork(context);

			if (isOpenNetwork) {
				ChildLwMachineUtil.switchMobileData(context, false);
				ChildConstantSharedPreference.setOpenNetwork(context, false);
				FileLogUtil.writeLogtoSdcard(TAG, " 断开网络 ", true);
			}
			
		} else {
			Iterator<String> iterator = openSet.iterator();
			StringBuilder flag = new StringBuilder();
			while (iterator.hasNext()) {
				String key = iterator.next();
				
				flag.append(key).append("  ");
			}
			
			FileLogUtil.writeLogtoSdcard(TAG, " 未断开网络的原因 disconnectNetwork : "+flag.toString(),
					true);
		}
	}
	
	/**
	 * 标识是否需要调用开启网络断开网络
	 * 
	 * @return boolean true:表示当前set不为空 需要开启网络
	 */
	public boolean isUsing() {
		// True while any caller still holds a flag.
		return !openSet.isEmpty();
	}
	
	/**
	 * 传入标识 标识set中是否包含这个标识
	 * @param flg
	 * @return true:表示查明标识 在网络功能中或者权限管理中
	 */
	public boolean isUsing(String flg) {
		return openSet != null && openSet.contains(flg);
	}
	
}
