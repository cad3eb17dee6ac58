package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonElement;
import com.melsarel.child.LoggedIn;
import com.melsarel.child.StandIn;
import com.melsarel.child.dao.WebBlackLocalDao;
import com.melsarel.child.dao.WebKeywordsLocalDao;
import com.melsarel.child.dao.WebUrlTypeDao;
import com.melsarel.child.dao.WebWhiteLocalDao;
import com.melsarel.child.entity.WebBlackLocalEntity;
import com.melsarel.child.entity.WebUrlTypeEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebDownloadControlTest {

	@Test
	public void theWebRuleDownloadsFillTheLocalListsAndARuleSwitchedOffLeavesThem() throws Exception {
		StandIn standIn = new StandIn(RuntimeEnvironment.getApplication());
		try {
			Application app = LoggedIn.login(standIn, false);
			WebBlackLocalEntity old = new WebBlackLocalEntity();
			old.setBlackUrl("old-bad.example");
			new WebBlackLocalDao(app).add(old);

			// guard.json: two black urls (a third switched off), one white url, a keyword, types 3 and 7 limited
			WebDownloadControl control = new WebDownloadControl(app);
			assertTrue(control.cacheWebBlackUrls(app, null));
			assertTrue(control.cacheWebWhiteUrls(app, null));
			assertTrue(control.cacheWebKeywords(app, null));
			assertTrue(control.cacheWebLimitedType(app));

			List<String> black = new ArrayList<String>();
			for (WebBlackLocalEntity e : new WebBlackLocalDao(app).query(null, null, null, null, null, "blackUrl", null)) {
				black.add(e.getBlackUrl());
			}
			assertEquals("[games.example, www.bad-site.example]", black.toString());
			assertEquals("www.school.example", new WebWhiteLocalDao(app).query(null, null, null, null, null, null, null).get(0).getWhiteUrl());
			assertEquals("gamble", new WebKeywordsLocalDao(app).query(null, null, null, null, null, null, null).get(0).getWebKeywords());
			List<Integer> types = new ArrayList<Integer>();
			for (WebUrlTypeEntity e : new WebUrlTypeDao(app).query(null, null, null, null, null, "typeId", null)) {
				types.add(e.getTypeId());
			}
			assertEquals("[3, 7]", types.toString());

			// the parent allows every type again: none stays limited
			for (JsonElement type : standIn.server.data().list("guard", "web_types")) {
				type.getAsJsonObject().addProperty("allowed", 1);
			}
			assertTrue(control.cacheWebLimitedType(app));
			assertEquals(0, new WebUrlTypeDao(app).query(null, null, null, null, null, null, null).size());
		} finally {
			standIn.stop();
		}
	}
}
