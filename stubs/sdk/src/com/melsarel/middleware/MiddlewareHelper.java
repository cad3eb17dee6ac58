package com.melsarel.middleware;

import android.content.ComponentName;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor firmware's middleware service, which only the vendor's phones carry.
 * It runs in-process and keeps the module states (status bar, home key, airplane mode, mobile
 * data, ...) it is asked to set, so a run can read them back; the system actions it cannot do on
 * this host (switching other apps' components, silent install and uninstall, force stop, SMS
 * delete, ending a call, reboot, factory reset) report failure, so the callers take their ordinary
 * paths, and the top activity is unknown.
 */
public class MiddlewareHelper {

	private static final MiddlewareHelper singleton = new MiddlewareHelper();

	private final Map<Integer, Integer> moduleStates = new ConcurrentHashMap<Integer, Integer>();

	public static MiddlewareHelper getSingleton() {
		return singleton;
	}

	public boolean isAlive() {
		return true;
	}

	public boolean setModuleState(int module, int state, Bundle extras) {
		moduleStates.put(module, state);
		return true;
	}

	/** The state last set for the module, or -1 when none was set. */
	public int getModuleState(int module) {
		Integer state = moduleStates.get(module);
		return state == null ? -1 : state;
	}

	public boolean setApplicationEnabled(String packageName, String className, boolean enabled) {
		return false;
	}

	public boolean silentInstallPackage(String path) {
		return false;
	}

	public boolean silentUninstallPackage(String packageName) {
		return false;
	}

	public boolean forceStopPackage(String packageName) {
		return false;
	}

	public int deleteSms(long id) {
		return 0;
	}

	public boolean endCall() {
		return false;
	}

	public boolean resetFactory() {
		return false;
	}

	public boolean reboot() {
		return false;
	}

	public ComponentName getTopActivity() {
		return null;
	}
}
