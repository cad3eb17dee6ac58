package com.melsarel.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melsarel.base.utils.httputil.ConstantSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void valuesSurviveAndClearPerFile() {
        assertEquals("1", ConstantSharedPreference.getIdentityId(ctx));
        assertEquals("2", ConstantSharedPreference.getIdentityId(ctx));
        assertTrue(ConstantSharedPreference.getFirstLogin(ctx));
        ConstantSharedPreference.setFirstLogin(ctx, false);
        ConstantSharedPreference.setPasswordCryptkey(ctx, "k");
        SharedPreferenceUtil.setLongValue(ctx, "time", 5L);
        SharedPreferenceUtil.setBooleanValue(ctx, "upgradeInfo", "restart", true);

        SharedPreferenceUtil.removeAll(ctx, "upgradeInfo");
        assertFalse(SharedPreferenceUtil.getBoolean(ctx, "upgradeInfo", "restart", false));
        assertFalse(ConstantSharedPreference.getFirstLogin(ctx));
        assertEquals("k", ConstantSharedPreference.getPasswordCryptkey(ctx));
        assertEquals(5L, SharedPreferenceUtil.getLong(ctx, "time", 0L));

        SharedPreferenceUtil.remove(ctx, "time");
        assertFalse(SharedPreferenceUtil.contain(ctx, "time"));
        SharedPreferenceUtil.removeAll(ctx, null);
        assertEquals("", ConstantSharedPreference.getPasswordCryptkey(ctx));
        assertEquals("sn-android-client", ConstantSharedPreference.getSnAndroid(ctx));
    }
}
