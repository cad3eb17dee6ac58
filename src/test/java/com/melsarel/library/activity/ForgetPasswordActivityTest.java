package com.melsarel.library.activity;

import static com.melsarel.library.LibScreensHost.click;
import static com.melsarel.library.LibScreensHost.text;
import static com.melsarel.library.LibScreensHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lanveno.lssw.child.SmsHost;
import com.melsarel.library.LibScreensHost;
import com.melsarel.library.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Rule
    public final LibScreensHost host = new LibScreensHost();

    /** From the login screen: the code goes by SMS to the account's bind phone; the new password logs in, the old no longer. */
    @Test
    public void resetsThePasswordWithTheCodeSentToTheBindPhone() throws Exception {
        LibLoginActivity login = host.start(LibLoginActivity.class, null);
        click(login, R.id.tv_forget_pwd);
        final ForgetPasswordActivity reset = host.next(ForgetPasswordActivity.class);

        type(reset, R.id.edit_username, "13800000001");
        click(reset, R.id.btn_get_valid_code);
        host.until("the code from the SMS", () -> text(reset, R.id.edit_input_valid_code).length() == 6);
        assertEquals("13900000001", host.server.data().list("outbox", "sms").get(0).getAsJsonObject().get("phone").getAsString());
        type(reset, R.id.edit_password, "newpass123");
        type(reset, R.id.edit_confirm_password, "newpass123");
        click(reset, R.id.btn_confirm);
        host.until("the reset", reset::isFinishing);

        assertEquals(0, host.login("13800000001", "newpass123"));
        assertNotEquals(0, host.login("13800000001", "123456"));
    }
}
