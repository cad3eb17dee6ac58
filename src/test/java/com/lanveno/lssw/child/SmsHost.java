package com.lanveno.lssw.child;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import stubs.server.SmsCentre;
import stubs.server.StubServer;

/**
 * The phone's SMS radio, played by the host of the start example and of the tests (the shadow that
 * robolectric.properties names): it splits and keeps each SMS the app sends, answers it as sent,
 * and hands the SMS that the backend stand-in sends (or the host's `sms` step) to the app as
 * SMS_RECEIVED broadcasts.
 */
@Implements(SmsManager.class)
public class SmsHost extends ShadowSmsManager {

    private static final List<Object[]> waiting = new ArrayList<>();

    /** Every SMS the app sent, {number, text}. */
    public static final List<String[]> SENT = new ArrayList<>();

    /** The radio splits a text into parts of at most 70 characters (UCS-2). */
    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        ArrayList<String> parts = new ArrayList<>();
        for (int i = 0; i < text.length(); i += 70) {
            parts.add(text.substring(i, Math.min(i + 70, text.length())));
        }
        return parts;
    }

    @Implementation
    @Override
    protected void sendMultipartTextMessage(String destinationAddress, String scAddress, ArrayList<String> parts,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        super.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
        synchronized (waiting) {
            waiting.add(new Object[] { destinationAddress, String.join("", parts), sentIntents });
            SENT.add(new String[] { destinationAddress, String.join("", parts) });
        }
    }

    /** The SMS the app sent since the last call, each {number, text}; each is answered as sent. */
    @SuppressWarnings("unchecked")
    public static List<String[]> answerSent(Context app) {
        List<Object[]> sent;
        synchronized (waiting) {
            sent = new ArrayList<>(waiting);
            waiting.clear();
        }
        List<String[]> out = new ArrayList<>();
        for (Object[] sms : sent) {
            out.add(new String[] { (String) sms[0], (String) sms[1] });
            if (sms[2] != null) {
                for (PendingIntent pi : (List<PendingIntent>) sms[2]) {
                    try {
                        pi.send(app, Activity.RESULT_OK, null); // each part's, as the radio sends them
                    } catch (PendingIntent.CanceledException e) {
                        // the app cancelled it: nobody is told
                    }
                }
            }
        }
        return out;
    }

    /** Hands the app an SMS received from the number, as the radio does. */
    public static void receive(Context app, String number, String text) {
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", (Object[]) SmsCentre.pdus(number, text));
        intent.putExtra("format", "3gpp");
        app.sendBroadcast(intent);
    }

    /** Hands the SMS the stand-in sent since the last call to the app; returns each {number, text}. */
    public static List<String[]> deliver(Context app, StubServer server) {
        List<String[]> out = new ArrayList<>();
        for (Object[] sms : server.sms().take()) {
            Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
            intent.putExtra("pdus", (Object[]) sms[2]);
            intent.putExtra("format", "3gpp");
            app.sendBroadcast(intent);
            out.add(new String[] { SmsCentre.SENDER + " to " + sms[0], (String) sms[1] });
        }
        return out;
    }
}
