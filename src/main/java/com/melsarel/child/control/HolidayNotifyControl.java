/*
 * Fetches the latest holiday notice and shows it as a notification that opens NotifyDetailActivity
 * with the title and content. getHolidayNotify does the fetch and posting, then returns the map,
 * or null when there is no new notice. getHolidayNotifyInMainThread runs it in the
 * AsyncTaskEmulate background step and ignores the result.
 */
package com.melsarel.child.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.child.activity.NotifyDetailActivity;
import com.melsarel.child.factory.HolidayNotifyFactory;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.NotificationManagerUtil;

import java.util.Map;

public class HolidayNotifyControl {

	public Map<String, Object> getHolidayNotify(Context context) {
		HolidayNotifyFactory holidayNotifyFactory = new HolidayNotifyFactory();
		Map<String, Object> map = holidayNotifyFactory.getHolidayNotifyEntities(context);
		// A map without "id", a null id and an id of -1 all give null.
		if (map.containsKey("id")) {
			Integer id = (Integer) map.get("id");
			if (id == null) {
				map = null;
			} else {
				if (id == -1) {
					map = null;
				} else {
					// The id is saved as the last shown notice and also used as the notification
					// id, so a notice with the same id replaces the earlier notification.
					ChildConstantSharedPreference.setHolidayNotifyLastID(context, id);
					String ticker = map.get("title").toString();
					String title = map.get("title").toString();
					String content = map.get("content").toString();
					Intent intent = new Intent(context, NotifyDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString(NotifyDetailActivity.title, title);
					bundle.putString(NotifyDetailActivity.content, content);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(2);
					intent.putExtras(bundle);
					// The current time as the action gives each call's intent a distinct action
					// string.
					intent.setAction(String.valueOf(System.currentTimeMillis()));
					// 通知标题取内容中 <title> 标签内的文字
					String realContent = content;
					// Example: content "ab<title>Hi</title>x" has <title> at 2 and </title> at 11,
					// so the text from 2+7=9 to 11, "Hi", becomes the notification text. Without
					// both tags in that order, the whole content is used.
					if (content.indexOf("<title>") >= 0 && content.indexOf("</title>") >= content.indexOf("<title>") + 7) {
						String headTitle = content.substring(0, content.indexOf("<title>"));
						realContent = content.substring(headTitle.length() + 7, content.indexOf("</title>"));
					}
					NotificationManagerUtil.showNotification(context, intent, id, R.drawable.tip_logo_small48_child, ticker, ticker, realContent);
				}
			}
		} else {
			map = null;
		}
		return map;
	}

	public void getHolidayNotifyInMainThread(final Context ctx) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				return getHolidayNotify(ctx);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			// The notification is posted inside the background step, so nothing is left to do with
			// the map here.
			@Override
			public void handle(Map<String, Object> map) {
			}
		}, null);
	}
}
