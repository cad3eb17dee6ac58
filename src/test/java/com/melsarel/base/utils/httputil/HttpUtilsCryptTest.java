package com.melsarel.base.utils.httputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A request through HttpUtils to a server on 127.0.0.1 that undoes the app's encoding the way the
 * server must: crypto-json is deflated then encrypted with the stored key, rsa-json comes in
 * 128-byte blocks.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsCryptTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String url;
    private String key;
    private String received;
    private String token;
    private String contentType;
    private int length;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            length = body.length;
            token = exchange.getRequestHeaders().getFirst("token");
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] reply;
            try {
                if (contentType.startsWith("application/crypto-json")) {
                    received = new String(CryptUtil.Inflate(CryptUtil.decrypt(body, key)), StandardCharsets.UTF_8);
                }
                reply = CryptUtil.encrypt(CryptUtil.Deflate(
                        "{\"ret\":0,\"msg\":\"ok\",\"user_id\":\"7\"}".getBytes(StandardCharsets.UTF_8)), key.getBytes());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/crypto-json");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/user/authorize/login";
        key = StringUtil.toHex();
        ConstantSharedPreference.setPasswordCryptkey(ctx, key);
        ConstantSharedPreference.setTokenStringValue(ctx, "tok");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void cryptoJsonRequestAndReplyRoundTrip() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_name", "孩子");
        RetObj ret = new HttpUtils().conn(url, map, ctx, BaseHttpUtils.xcryptoContentType, 15000, 15000, 3, "POST");

        assertEquals(HttpRetStatus.Success, ret.getState());
        assertEquals("{\"user_name\":\"孩子\"}", received);
        assertEquals("tok", token);
        assertEquals("7", JsonUtils.getJsonValue(ret.getObj().toString(), "user_id"));
        assertTrue(RetStatus.isAccessServiceSucess(new RetStatus().simpleMessage(ret)));
    }

    @Test
    public void rsaJsonBodyComesIn128ByteBlocks() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("serial_no", "sn-android-client");
        map.put("key", key);
        map.put("padding", "0123456789012345678901234567890123456789012345678901234567890123456789");
        assertTrue(JsonUtils.parseObj2Json(map).length() > 117);

        new HttpUtils().conn(url, map, ctx, BaseHttpUtils.rsaContentType, 15000, 15000, 3, "POST");

        assertEquals("application/rsa-json", contentType);
        assertEquals(256, length);
    }
}
