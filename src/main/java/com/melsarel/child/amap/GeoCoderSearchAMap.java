package com.melsarel.child.amap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.melsarel.base.utils.FileUtil;

import java.util.List;
import java.util.Locale;

/**
 * 逆地理编码：由经纬度查地址（系统的 Geocoder，在后台线程查询），结果在主线程回调；查不到时回调 null。
 */
public class GeoCoderSearchAMap {

	public interface GeoCoderSearchComplete {
		void onSearchComplete(String desc);
	}

	public void searchAddress(final Context context, final double longitude, final double latitude,
			final GeoCoderSearchComplete complete) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				String desc = null;
				try {
					List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
					if (addresses != null && !addresses.isEmpty()) {
						Address address = addresses.get(0);
						StringBuilder builder = new StringBuilder();
						for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
							builder.append(address.getAddressLine(i));
						}
						desc = builder.toString();
					}
				} catch (Exception e) {
					FileUtil.FileLogUtil.writeLogtoSdcard(LocationAmapStrategy.TAG, "逆地理编码失败：" + e, true);
				}
				final String result = desc;
				handler.post(new Runnable() {
					@Override
					public void run() {
						complete.onSearchComplete(result);
					}
				});
			}
		}.start();
	}
}
