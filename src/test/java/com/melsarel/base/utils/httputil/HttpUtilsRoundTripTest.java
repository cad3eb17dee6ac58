package com.melsarel.base.utils.httputil;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsRoundTripTest {

	private StubServer server;
	private Context context;
	private String url;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(0, 0, new File("stubs/server"));
		url = "http://127.0.0.1:" + server.port();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	/** /system/connect as an RSA body; keeps the crypt key and the token as the app does. */
	private void connect() {
		ConstantSharedPreference.setPasswordCryptkey(context, StringUtil.toHex());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("serial_no", ConstantSharedPreference.getSnAndroid(context));
		map.put("oem_type", "LSSW");
		map.put("key", ConstantSharedPreference.getPasswordCryptkey(context));
		map.put("lang", 0);
		RetObj ret = new HttpUtils().conn(url + "/system/connect", map, context, BaseHttpUtils.rsaContentType, 15000, 15000, 3, BaseHttpUtils.POST);
		assertEquals(HttpRetStatus.Success, ret.getState());
		assertEquals("0", JsonUtils.getJsonValue(ret.getObj().toString(), "ret"));
		ConstantSharedPreference.setTokenStringValue(context, JsonUtils.getJsonValue(ret.getObj().toString(), "token"));
	}

	private RetObj call(String path, int contentType, Map<String, Object> map) {
		return new HttpUtils().conn(url + path, map, context, contentType, 15000, 15000, 3, BaseHttpUtils.POST);
	}

	@Test
	public void anRsaConnectOpensTheCryptedChannel() {
		connect();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_name", "13800000001");
		map.put("password", "123456");
		map.put("mode", 0);
		RetObj ret = call("/user/authorize/login", BaseHttpUtils.xcryptoContentType, map);
		assertEquals(HttpRetStatus.Success, ret.getState());
		assertEquals("2001", JsonUtils.getJsonValue(ret.getObj().toString(), "bind_id"));
	}

	@Test
	public void plainJsonGoesWithAndWithoutTheToken() {
		connect();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phone", "13900000001");
		map.put("content", "code 123456");
		map.put("type", 0);
		RetObj ret = call("/user/verifycode/sendphonecode", BaseHttpUtils.jsonContentType, map);
		assertEquals("0", JsonUtils.getJsonValue(ret.getObj().toString(), "ret"));

		map = new HashMap<String, Object>();
		map.put("device_id", "000000000000000");
		ret = call("/device/manage/bindcheck", BaseHttpUtils.jsonContentTypeNoToken, map);
		assertEquals("13800000001", JsonUtils.getJsonValue(ret.getObj().toString(), "user_name"));
	}
}
