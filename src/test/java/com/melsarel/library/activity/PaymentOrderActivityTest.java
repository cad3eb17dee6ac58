package com.melsarel.library.activity;

import static com.melsarel.library.LibScreensHost.click;
import static com.melsarel.library.LibScreensHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.melsarel.library.LibScreensHost;
import com.melsarel.library.R;
import com.melsarel.library.entity.FareEntity;
import com.melsarel.library.factory.FareFactory;
import com.melsarel.library.secure.PaymentAlipay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentOrderActivityTest {

    private LibScreensHost host;

    @Before
    public void startHost() throws Exception {
        host = new LibScreensHost();
    }

    @After
    public void stopHost() throws Exception {
        host.stop();
    }

    /** "Order now": the order is confirmed and handed to the billing stand-in, which leaves it unpaid. */
    @Test
    public void theOrderEndsUnpaid() throws Exception {
        assertEquals(0, host.login("13800000001", "123456"));
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = PaymentAlipay.ALIPAY_PACKAGE_NAME;
        shadowOf(host.app.getPackageManager()).installPackage(alipay);

        Intent intent = new Intent(host.app, PaymentOrderActivity.class).putExtra(PaymentOrderActivity.RealUserName, "13800000001");
        final PaymentOrderActivity order = host.start(PaymentOrderActivity.class, intent);
        host.until("the package and the bind phone", () -> !text(order, R.id.tv_fare_money).isEmpty()
                && !text(order, R.id.tv_telephony_num).isEmpty());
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
