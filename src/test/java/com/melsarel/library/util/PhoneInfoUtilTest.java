package com.melsarel.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoUtilTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private void assertInvalidImsi() {
        try {
            PhoneInfoUtil.getImsi(context);
            fail("an unreadable IMSI must throw");
        } catch (PhoneInfoUtil.IvalidImsiException expected) {
        }
    }

    @Test
    public void imsiIsReadOnlyFromASim() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSubscriberId(null);
        assertInvalidImsi(); // no SIM: the SMS lookup of the phone number is skipped
        shadowOf(tm).setSubscriberId("");
        assertInvalidImsi();

        shadowOf(tm).setSubscriberId("460001234567890");
        try {
            assertEquals("460001234567890", PhoneInfoUtil.getImsi(context));
        } catch (PhoneInfoUtil.IvalidImsiException e) {
            fail(e.getMessage());
        }
    }
}
