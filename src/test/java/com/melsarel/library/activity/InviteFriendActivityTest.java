package com.melsarel.library.activity;

import static com.melsarel.library.LibScreensHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanveno.lssw.child.SmsHost;
import com.melsarel.library.LibScreensHost;
import com.melsarel.library.R;
import com.melsarel.library.control.InviteFriendControl;
import com.melsarel.library.util.LibConstantSharedPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

    /** The phone's contacts. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] { "王小明", "138 0000 1111" });
            cursor.addRow(new Object[] { "李华", "+8613800002222" });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public final LibScreensHost host = new LibScreensHost();

    /** From the share dialog of the account screen: two contacts picked, one SMS each, both on the list. */
    @Test
    public void invitesTwoContactsBySms() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals(0, host.login("13800000001", "123456"));

        Activity account = host.start(Activity.class, null);
        LibConstantSharedPreference.setInviteOrShare(account, 2);
        new InviteFriendControl().showShareWaysDialog(account, "13800000001");
        Dialog ways = ShadowDialog.getLatestDialog();
        final RecyclerView list = (RecyclerView) ways.findViewById(R.id.list_general);
        host.until("the share ways", () -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        final InviteFriendActivity invite = host.next(InviteFriendActivity.class);

        click(invite, R.id.btn_invite_friend);
        final ContactActivity contacts = host.next(ContactActivity.class);
        final ListView rows = (ListView) contacts.findViewById(R.id.lv_contact);
        host.until("the contacts", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        rows.performItemClick(null, 0, 0);
        rows.performItemClick(null, 1, 1);
        click(contacts, R.id.btn_add);
        host.until("the invites sent", contacts::isFinishing);
        assertEquals(2, SmsHost.SENT.size());
        assertEquals("13800002222", SmsHost.SENT.get(0)[0]);
        assertEquals("13800001111", SmsHost.SENT.get(1)[0]);

        shadowOf(invite).callOnActivityResult(30, shadowOf(contacts).getResultCode(), null);
        final RecyclerView friends = (RecyclerView) invite.findViewById(R.id.list);
        host.until("the list of friends", () -> friends.getAdapter().getItemCount() >= 2);
        assertEquals(2, host.server.data().list("friends", "13800000001/2").size());
    }

    /** One invited friend on the list: the load-more footer below it is as tall as its text, not the list. */
    @Test
    public void theFooterIsOnlyAsTallAsItsText() throws Exception {
        assertEquals(0, host.login("13800000001", "123456"));
        JsonObject friend = new JsonObject();
        friend.addProperty("id", 1);
        friend.addProperty("name", "李华");
        friend.addProperty("phone", "13800002222");
        friend.addProperty("state", 0);
        host.server.data().add("friends", "13800000001/1", friend);
        LibConstantSharedPreference.setInviteOrShare(host.app, 1);

        InviteFriendActivity invite = host.start(InviteFriendActivity.class,
                new Intent(host.app, InviteFriendActivity.class).putExtra("username", "13800000001"));
        final RecyclerView friends = (RecyclerView) invite.findViewById(R.id.list);
        host.until("the friend and the footer", () -> friends.getChildCount() == 2);
        View footer = friends.getChildAt(1);
        assertTrue(footer.getHeight() > 0 && footer.getHeight() < friends.getHeight() / 2);
    }
}
