package com.melsarel.library.util.service.data;

import android.content.Context;

import com.melsarel.library.factory.ServiceTimeFactory;
import com.melsarel.library.json.parse.ServiceTimeJsonParse;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.Map;

/**
 * 同步服务器时间（/time/synchronous）：记下服务器时间和取得它时的本机时间，
 * LibCommonUtil.getServiceTimeOfLocal 由这两个值推算当前的服务器时间。
 */
public class ServiceTimeDataSynch extends LibAbstractServiceDataSynch {

	private static ServiceTimeDataSynch mServiceTimeDataSynch = new ServiceTimeDataSynch();

	public static ServiceTimeDataSynch getInstance() {
		return mServiceTimeDataSynch;
	}

	/**
	 * 从服务器取时间并保存
	 * @return 是否同步成功
	 */
	public synchronized boolean synchServiceTime(Context context) {
		long localTimeMillis = System.currentTimeMillis();
		Map<String, Object> map = new ServiceTimeFactory().getServiceTime(context);
		if (map == null || map.get(ServiceTimeJsonParse.SERVICE_TIME) == null) {
			return false;
		}
		LibConstantSharedPreference.setServiceTime(context, map.get(ServiceTimeJsonParse.SERVICE_TIME).toString());
		LibConstantSharedPreference.setGetServiceTimeMillis(context, localTimeMillis);
		LibConstantSharedPreference.setPreTimetickTimemillis(context, localTimeMillis);
		return true;
	}

	/**
	 * 在后台线程中同步服务器时间
	 */
	public void synchServiceTimeAsync(final Context context) {
		new Thread() {
			@Override
			public void run() {
				synchServiceTime(context);
			}
		}.start();
	}
}
