package com.melsarel.child;

import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The test host's telephony service as the systems the app was written for offered it: the hidden
 * ITelephony of TelephonyManager still had endCall, which the call filter calls to hang up (SDK 35's
 * has none, and Robolectric gives none). Here endCall counts the calls ended.
 */
@Implements(TelephonyManager.class)
public class ShadowEndCallTelephonyManager extends ShadowTelephonyManager {

	public static int endedCalls;

	/** The method of the older ITelephony. */
	public interface EndCall {
		void endCall();
	}

	@Implementation
	protected static ITelephony getITelephony() {
		return (ITelephony) Proxy.newProxyInstance(ShadowEndCallTelephonyManager.class.getClassLoader(),
				new Class<?>[] { ITelephony.class, EndCall.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						}
						if ("endCall".equals(method.getName())) {
							endedCalls++;
						}
						return null;
					}
				});
	}
}
