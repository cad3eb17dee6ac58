package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location SDK (v1) manager. There is no location service here: fixes come
 * from the system property "amap.location" or, when that is unset, from the first line of the file
 * that "amap.location.file" names, each as "longitude,latitude[,address]". A request delivers a
 * fix on the main thread at once and then every minTime milliseconds while it has moved at least
 * minDistance metres; without a readable fix it delivers a fix with error code 1.
 */
public class LocationManagerProxy {

	public static final String FIX_PROPERTY = "amap.location";
	public static final String FIX_FILE_PROPERTY = "amap.location.file";
	public static final int ERROR_NO_FIX = 1;

	private static LocationManagerProxy instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Request> requests = new ArrayList<Request>();
	private boolean gpsEnable;

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy();
		}
		return instance;
	}

	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		removeUpdates(listener);
		Request request = new Request(provider, minTime, minDistance, listener);
		requests.add(request);
		handler.post(request);
	}

	public void removeUpdates(AMapLocationListener listener) {
		for (Request request : new ArrayList<Request>(requests)) {
			if (request.listener == listener) {
				handler.removeCallbacks(request);
				requests.remove(request);
			}
		}
	}

	public void destroy() {
		for (Request request : requests) {
			handler.removeCallbacks(request);
		}
		requests.clear();
		synchronized (LocationManagerProxy.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	private AMapLocation readFix(String provider) {
		String line = System.getProperty(FIX_PROPERTY);
		String file = System.getProperty(FIX_FILE_PROPERTY);
		if ((line == null || line.trim().length() == 0) && file != null) {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
				line = reader.readLine();
			} catch (Exception e) {
				line = null;
			}
		}
		if (line != null) {
			String[] parts = line.trim().split(",", 3);
			try {
				AMapLocation location = new AMapLocation(gpsEnable ? "gps" : provider, new AMapLocException(0, "success"));
				location.setLongitude(Double.parseDouble(parts[0].trim()));
				location.setLatitude(Double.parseDouble(parts[1].trim()));
				location.setTime(System.currentTimeMillis());
				if (parts.length > 2) {
					location.getExtras().putString("desc", parts[2].trim());
				}
				return location;
			} catch (RuntimeException e) {
				// not a fix: reported below
			}
		}
		return new AMapLocation(provider, new AMapLocException(ERROR_NO_FIX, "no location fix set"));
	}

	private class Request implements Runnable {
		final String provider;
		final long minTime;
		final float minDistance;
		final AMapLocationListener listener;
		Location last;

		Request(String provider, long minTime, float minDistance, AMapLocationListener listener) {
			this.provider = provider;
			this.minTime = minTime;
			this.minDistance = minDistance;
			this.listener = listener;
		}

		@Override
		public void run() {
			AMapLocation location = readFix(provider);
			boolean good = location.getAMapException().getErrorCode() == 0;
			if (!good || last == null || last.distanceTo(location) >= minDistance) {
				if (good) {
					last = location;
				}
				listener.onLocationChanged(location);
			}
			if (minTime > 0 && requests.contains(this)) {
				handler.postDelayed(this, minTime);
			}
		}
	}
}
