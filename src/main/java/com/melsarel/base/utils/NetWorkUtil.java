package com.melsarel.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

public class NetWorkUtil {

	private static final String TAG = NetWorkUtil.class.getSimpleName();

	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 不带 Context 时：是否有已启用的非回环网络接口
	 */
	public static boolean isNetworkAvailable() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface ni = interfaces.nextElement();
				if (ni.isUp() && !ni.isLoopback() && ni.getInetAddresses().hasMoreElements()) {
					return true;
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 当前网络类型：0 无网络，1 WiFi，2 移动网络，3 其他
	 */
	public static int getNetType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return 1;
		case ConnectivityManager.TYPE_MOBILE:
			return 2;
		default:
			return 3;
		}
	}

	/**
	 * 移动数据是否打开
	 */
	public static boolean getMobileDataEnabled(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return tm != null && tm.isDataEnabled();
		} catch (SecurityException e) {
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "getMobileDataEnabled " + e.getMessage(), true);
			return false;
		}
	}

	/**
	 * WiFi 是否打开
	 */
	public static boolean getWifiEnabled(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wm != null && wm.isWifiEnabled();
	}

	/**
	 * 打开或关闭 WiFi
	 */
	public static void setWifiNetState(Context context, boolean enabled) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wm != null) {
			wm.setWifiEnabled(enabled);
		}
	}

	/**
	 * 按当前网络打开连接：移动网络且设有代理（如 cmwap 的 10.0.0.172）时经代理连接，否则直连
	 */
	public static HttpURLConnection BestNetConnection(Context context, String url) throws IOException {
		URL u = new URL(url);
		String proxyHost = Proxy.getDefaultHost();
		if (getNetType(context) == 2 && proxyHost != null) {
			java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
					new InetSocketAddress(proxyHost, Proxy.getDefaultPort()));
			return (HttpURLConnection) u.openConnection(proxy);
		}
		return (HttpURLConnection) u.openConnection();
	}
}
