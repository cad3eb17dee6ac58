/*
 * Handles a broadcast by starting the Youshi app through YoushiStartControl, fetching an access
 * token first when a child user name is stored. With no stored name the app starts at once with a
 * null token. Otherwise getAccessToken runs a background request signed with a hash built from the
 * name, a timestamp and a function id. Its post step starts the app with the token on success, or
 * with an empty string on failure or exception.
 */
package com.melsarel.child.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.control.YoushiStartControl;
import com.melsarel.child.factory.YoushiStartFactory;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.Map;

public class YoushiGetTokenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		String username = ChildConstantSharedPreference.getChildUserName(context);
		// An empty or missing user name skips the network call entirely.
		if (StringUtil.isEmpty(username)) {
			YoushiStartControl.startYoushiApp(context, null);
		} else {
			getAccessToken(context, username);
		}
	}

	public void getAccessToken(final Context activity, final String username) {
		// The callbacks run in order: an empty prepare step, a background step that makes the
		// request, then a post step that handles the resulting map.
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				Map<String, Object> map = null;
				String timestamp = DateTimeUtil.getNowTime("yyyyMMddHHmmss");

				// The same timestamp string goes into both the hash and the request, so the two
				// must be built from one value.
				String hashcode = YoushiStartControl.getHashcode(username, timestamp, "getysaccesstoken");
				map = new YoushiStartFactory().getAccessToken(activity, username, timestamp, hashcode);
				return map;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				String strAccessToken = "";
				try {
					if(RetStatus.isAccessServiceSucess(result)){
						strAccessToken = (String) result.get("access_token");
						StringUtil.isEmpty(strAccessToken);
					} else {
						if(result != null) {
							String msg = (String) result.get("msg");
							StringUtil.isEmpty(msg);
						}
					}
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					// This runs in finally, so the app starts even when a cast above throws;
					// strAccessToken stays empty unless the success branch assigned it.
					YoushiStartControl.startYoushiApp(activity, strAccessToken);
				}
			}
		}, null);
	}
}
