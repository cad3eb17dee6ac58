package com.melsarel.child.strategy;

import android.content.Context;

/**
 * 时间段策略操作接口
 */
public interface TimePeriodOperateInterface {
	/**
	 * 执行时间段策略
	 * @param context 上下文
	 */
	void executeTimePeriodStrategy(Context context,int timeState);
	
	/**
	 * 执行时间段数据网络断开策略
	 * @param context 上下文
	 */
	void disconnectNetwork(Context context);
	
	/**
	 * 执行时间段数据网络开启策略
	 * @param context 上下文
	 */
	void connectNetwork(Context context);
}
