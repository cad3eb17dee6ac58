package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Stand-in for the UnionPay payment SDK's entry. Payment is made by the UnionPay plugin app,
 * which is not here: startPay answers -1 (plugin not installed) unless a package of that name is
 * installed, in which case the transaction number is handed to it for a result with request code
 * 10. installUPPayPlugin opens the plugin's page in an app market. No payment is ever made here.
 */
public class UPPayAssistEx {

	public static final String PLUGIN_PACKAGE = "com.unionpay.uppay";
	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_VALID = 0;
	public static final int REQUEST_CODE = 10;

	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		try {
			activity.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return PLUGIN_NOT_INSTALLED;
		}
		Intent intent = new Intent();
		intent.setPackage(PLUGIN_PACKAGE);
		intent.setAction(PLUGIN_PACKAGE + ".PAY");
		intent.putExtra("spId", spId);
		intent.putExtra("sysProvider", sysProvider);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		try {
			activity.startActivityForResult(intent, REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			return PLUGIN_NOT_INSTALLED;
		}
		return PLUGIN_VALID;
	}

	public static void installUPPayPlugin(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PLUGIN_PACKAGE));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
