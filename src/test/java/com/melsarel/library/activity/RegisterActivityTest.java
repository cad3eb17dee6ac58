package com.melsarel.library.activity;

import static com.melsarel.library.LibScreensHost.click;
import static com.melsarel.library.LibScreensHost.text;
import static com.melsarel.library.LibScreensHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;

import com.lanveno.lssw.child.SmsHost;
import com.melsarel.child.activity.ChildLoginActivity;
import com.melsarel.child.activity.ChildQrCodeLoginActivity;
import com.melsarel.library.LibScreensHost;
import com.melsarel.library.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public final LibScreensHost host = new LibScreensHost();

    /** From the login screen: the code the stand-in texts fills in, a wrong one is refused, the new account logs in there. */
    @Test
    public void registersWithTheCodeSentBySmsAndLogsIn() throws Exception {
        ChildLoginActivity login = host.start(ChildLoginActivity.class, null);
        click(login, R.id.tv_register);
        final RegisterActivity register = host.next(RegisterActivity.class);

        type(register, R.id.edit_username, "13812345678");
        click(register, R.id.btn_valid_code);
        host.until("the code from the SMS", () -> text(register, R.id.edit_valid_code).length() == 6);
        String code = text(register, R.id.edit_valid_code);
        type(register, R.id.ed_pwd, "abc12345");
        ((CheckBox) register.findViewById(R.id.cb_license)).setChecked(true);

        type(register, R.id.edit_valid_code, code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        click(register, R.id.btn_register);
        assertEquals(register.getString(R.string.str_input_verifycode_wrong), LibScreensHost.lastToast());
        assertNull(host.server.data().find("accounts", "accounts", "user_name", "13812345678"));

        type(register, R.id.edit_valid_code, code);
        click(register, R.id.btn_register);
        host.until("the success screen", register::isFinishing);
        RegisterSuccessActivity success = host.next(RegisterSuccessActivity.class);
        assertEquals("13812345678", text(success, R.id.tv_account));
        assertEquals("abc12345", text(success, R.id.tv_password));

        click(success, R.id.btn_experience);
        host.next(ChildQrCodeLoginActivity.class);
        final ChildLoginActivity accountLogin = host.start(ChildLoginActivity.class, null);
        type(accountLogin, R.id.ed_username, "13812345678");
        type(accountLogin, R.id.ed_pwd, "abc12345");
        click(accountLogin, R.id.btn_login);
        final String loggedIn = host.app.getString(com.melsarel.child.R.string.str_login_success);
        host.until("the login", () -> loggedIn.equals(LibScreensHost.lastToast()));
    }
}
