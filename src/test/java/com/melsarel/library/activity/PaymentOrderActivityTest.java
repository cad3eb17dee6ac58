package com.melsarel.library.activity;

import static com.melsarel.library.LibScreensHost.click;
import static com.melsarel.library.LibScreensHost.text;
import static com.melsarel.library.LibScreensHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.melsarel.child.activity.ChildLoginActivity;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.LibScreensHost;
import com.melsarel.library.R;
import com.melsarel.library.control.FareCheckControl;
import com.melsarel.library.entity.FareEntity;
import com.melsarel.library.factory.FareFactory;
import com.melsarel.library.secure.PaymentAlipay;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentOrderActivityTest {

    @Rule
    public final LibScreensHost host = new LibScreensHost();

    /** From the fare reminder's "order now": the order is confirmed and handed to the billing stand-in, which leaves it unpaid. */
    @Test
    public void theOrderFromTheFareReminderEndsUnpaid() throws Exception {
        // an account of a paying operator (the free types never expire), whose reminder offers "order now"
        host.server.data().find("accounts", "accounts", "user_name", "13800000001").addProperty("oem_type", "SZYD");
        JsonObject oem = host.server.data().find("oem", "oems", "oem_type", "ZJYD").deepCopy();
        oem.addProperty("oem_type", "SZYD");
        host.server.data().add("oem", "oems", oem);
        host.server.data().get("fare").addProperty("tip_mode", 0);
        final ChildLoginActivity login = host.start(ChildLoginActivity.class, null);
        type(login, R.id.ed_username, "13800000001");
        type(login, R.id.ed_pwd, "123456");
        click(login, R.id.btn_login);
        host.until("the desk", () -> shadowOf(host.app).peekNextStartedActivity() != null);
        shadowOf(host.app).getNextStartedActivity();
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = PaymentAlipay.ALIPAY_PACKAGE_NAME;
        shadowOf(host.app.getPackageManager()).installPackage(alipay);

        // the desk's fare sync (LauncherBroadcastReceiver) finds the fare ended; a study tile then reminds
        new FareCheckControl().syncFareExpireDate("com.pelmetia.txtw.launcher.receiver.LauncherBroadcastAction", login, true,
                "13800000001", true, 2);
        // its broadcast (FareCompleteReceiver) returns the logged-in child to the desk
        host.until("the fare sync", () -> !FareCheckControl.isFreeOemType(login) && LibConstantSharedPreference.getTipMode(login) == 0
                && shadowOf(host.app).peekNextStartedActivity() != null);
        assertEquals("com.lanveno.lssw.child.LsswNoLauncherManageActivity",
                shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        new ChildCommonUtil().showFareRemindDialog(login);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm_left).performClick();
        final PaymentOrderActivity order = host.next(PaymentOrderActivity.class);
        host.until("the package and the bind phone", () -> !text(order, R.id.tv_fare_money).isEmpty()
                && !text(order, R.id.tv_telephony_num).isEmpty());
        assertEquals("13800000001", text(order, R.id.tv_order_user));
        assertEquals("100.0元/12个月", text(order, R.id.tv_fare_money)); // fare.json's package: its price and period
        assertEquals("13900000001", text(order, R.id.tv_telephony_num));
        click(order, R.id.btnSubbmit);
        PaymentPayActivity pay = host.next(PaymentPayActivity.class);
        assertEquals(text(order, R.id.tv_fare_money), text(pay, R.id.tv_fare_money));

        click(pay, R.id.btnSubbmit);
        host.until("the order's answer", () -> "payment not confirmed".equals(LibScreensHost.lastToast()));
        JsonObject kept = host.server.data().list("fare", "orders").get(0).getAsJsonObject();
        assertEquals("13800000001", kept.get("order_user").getAsString());
        assertNull(shadowOf(host.app).getNextStartedActivity());
        FareEntity fare = (FareEntity) new FareFactory(host.app).getFare("13800000001").get("fare");
        assertEquals(0, fare.getState());
    }
}
