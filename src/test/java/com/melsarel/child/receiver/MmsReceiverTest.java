package com.melsarel.child.receiver;

import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;

import com.melsarel.child.dao.FamilyNumberDao;
import com.melsarel.child.StandIn;
import com.melsarel.child.push.FamilyNumberPushHandler;
import com.melsarel.child.push.PushMessageDispatcher;
import com.melsarel.child.push.PushTestEnv;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


/** A command SMS ({"cmd_type": the PushType's SMS mark}) does what the push of that type does. */
@RunWith(RobolectricTestRunner.class)
public class MmsReceiverTest {

    private StandIn standIn;

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    @Test
    public void aFamilyNumberCommandSmsSyncsTheNumbers() throws Exception {
        ReflectionHelpers.setStaticField(PushMessageDispatcher.class, "instance", null);
        ReflectionHelpers.setStaticField(FamilyNumberPushHandler.class, "instance", null);
        standIn = new StandIn(RuntimeEnvironment.getApplication());
        final Context context = PushTestEnv.loggedIn();
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        sms.putExtra("pdus", new Object[] { deliverPdu("13900000001", "{\"cmd_type\":29}") });
        sms.putExtra("format", "3gpp");

        new MmsReceiver().onReceive(context, sms);

        PushTestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new FamilyNumberDao(context).isFamilyNumber("13900000002");
            }
        });
    }

    /** A GSM SMS-DELIVER PDU with the body in UCS-2. */
    private static byte[] deliverPdu(String from, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        out.write(from.length());
        out.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            out.write((high << 4) | (from.charAt(i) - '0'));
        }
        out.write(0x00);
        out.write(0x08);
        out.write(new byte[] { 0x42, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00 }, 0, 7);
        byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(ud.length);
        out.write(ud, 0, ud.length);
        return out.toByteArray();
    }
}
