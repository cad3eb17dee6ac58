package com.melsarel.child.control;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.activity.ChildLoginActivity;
import com.melsarel.child.factory.CheckPasswordFJYDFactory;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.message.MessageStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CheckPasswordFJYDControlTest {

	/** The FJYD operator's check (exit and uninstall) answers the child's password as right and another as wrong (-2: 密码错误). */
	@Test
	public void theOperatorsCheckAnswersTheChildsPassword() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		StubServer server = MessageStandIn.startAndLogin(app); // the JVM's proxy settings reach the hard-coded address
		try {
			Activity login = Robolectric.buildActivity(Activity.class).setup().get();
			new LoginControl().loginEvent(login, ChildLoginActivity.getUserEntity(login, "13800000001", "123456"), false);
			MessageStandIn.waitUntil(() -> ChildConstantSharedPreference.getUserIsLogin(app));

			Activity desk = Robolectric.buildActivity(Activity.class).setup().get();
			final List<Map<String, Object>> answers = new ArrayList<>();
			CheckPasswordFJYDControl check = new CheckPasswordFJYDControl(answers::add);
			check.checkPasswordGzrrt(desk, "123456");
			MessageStandIn.waitUntil(() -> answers.size() == 1);
			check.checkPasswordGzrrt(desk, "111");
			MessageStandIn.waitUntil(() -> answers.size() == 2);
			assertEquals(0, RetStatus.getServiceCode(answers.get(0)));
			assertEquals(-2, RetStatus.getServiceCode(answers.get(1)));
		} finally {
			MessageStandIn.stop(server);
		}
	}

	/** A password with + and & reaches the operator's check as typed. */
	@Test
	public void theOperatorsCheckTakesAPasswordWithReservedCharacters() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		StubServer server = MessageStandIn.startAndLogin(app);
		try {
			server.data().find("accounts", "accounts", "user_name", "13800000001").addProperty("password", "ab+12&cd");
			Map<String, Object> answer = new CheckPasswordFJYDFactory().checkPassword(app, "13800000001", "ab+12&cd");
			assertEquals(0, RetStatus.getServiceCode(answer));
		} finally {
			MessageStandIn.stop(server);
		}
	}
}
