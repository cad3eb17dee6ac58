package com.melsarel.child.service.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.melsarel.child.dao.ChildUserInfoDao;
import com.melsarel.child.entity.ChildUserInfoEntity;
import com.melsarel.child.StandIn;
import com.melsarel.child.push.PushTestEnv;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.LibConstantSharedPreference;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class UserInfoDataSynchTest {

    private StandIn standIn;

    @After
    public void stopStandIn() throws Exception {
        standIn.stop();
    }

    /** The school version keeps the child's school record; an unbound device is told so. */
    @Test
    public void theSchoolRecordIsKeptAndAnUnbindIsSeen() throws Exception {
        standIn = new StandIn(RuntimeEnvironment.getApplication());
        Context context = PushTestEnv.loggedIn();
        JsonObject account = standIn.server.data().find("accounts", "accounts", "user_name", PushTestEnv.USER);
        account.addProperty("mark", 2);
        LibConstantSharedPreference.setVersion(context, 2);

        Map<String, Object> result = UserInfoDataSynch.getInstance().synchUserInfoMessage(context);

        assertEquals(Boolean.TRUE, result.get("success"));
        assertEquals("123456", ChildConstantSharedPreference.getChildPwd(context));
        ChildUserInfoEntity child = new ChildUserInfoDao(context).getEntity();
        assertEquals("First Primary School", child.getSchool());
        assertEquals(302, child.getClassId());
        assertEquals(1, ChildConstantSharedPreference.getSchoolId(context));
        assertTrue(ChildConstantSharedPreference.getScreenLockShowMore(context));

        account.addProperty("unbound", 1);
        assertEquals(Boolean.TRUE, UserInfoDataSynch.getInstance().synchUserInfoMessage(context).get("bindDeleted"));
    }
}
