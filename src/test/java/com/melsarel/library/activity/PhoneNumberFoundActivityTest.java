package com.melsarel.library.activity;

import static com.melsarel.library.LibScreensHost.click;
import static com.melsarel.library.LibScreensHost.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanveno.lssw.child.SmsHost;
import com.melsarel.library.LibScreensHost;
import com.melsarel.library.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFoundActivityTest {

    @Rule
    public final LibScreensHost host = new LibScreensHost();

    /** The server knows the SIM's number (phones.json): quick registration, once the order info is in, texts the order. */
    @Test
    public void theNumberFoundByTheSimRegistersByTheOrderSms() throws Exception {
        shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
        host.start(PhoneNumberFoundActivity.class, null);
        host.until("the number found", () -> shadowOf(host.app).peekNextStartedActivity() != null);
        final RegisterQuickActivity quick = host.next(RegisterQuickActivity.class);
        assertEquals("13908510001", text(quick, R.id.tv_number));

        host.until("the order info, the wait dialog closed", () -> ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        click(quick, R.id.btn_register);
        host.until("the order SMS", () -> text(quick, R.id.btn_register).equals(quick.getString(R.string.str_sent)));
        assertEquals("10658000", SmsHost.SENT.get(0)[0]);
        assertEquals("KTLSSW", SmsHost.SENT.get(0)[1]);
    }
}
