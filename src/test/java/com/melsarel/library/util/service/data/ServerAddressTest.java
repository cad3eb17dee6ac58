package com.melsarel.library.util.service.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.library.R;
import com.melsarel.library.factory.ModifyPwdFactory;
import com.melsarel.library.factory.RegisterGzrrtFactory;
import com.melsarel.library.factory.ServiceTimeFactory;
import com.melsarel.library.factory.VerifyCodeFactory;
import com.melsarel.library.entity.UserGzrrtEntity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each factory passes a relative path; LibAbstractServiceDataSynch sends it to the server that
 * LibSystemInfo picks for that path. Four local servers stand for the IC, API, Guizhou Telecom
 * and news servers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAddressTest {

    private final List<HttpServer> servers = new ArrayList<>();
    /** What each server answers. */
    private String reply = "{\"ret\":0,\"msg\":\"\"}";

    /** Starts a server on 127.0.0.1 that records the paths (with queries) it is asked for. */
    private int serve(final List<String> paths) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().toString());
            byte[] body = reply.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    @After
    public void stopServers() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
    }

    @Test
    public void eachPathGoesToItsServer() throws Exception {
        List<String> ic = Collections.synchronizedList(new ArrayList<String>());
        List<String> api = Collections.synchronizedList(new ArrayList<String>());
        List<String> gzdx = Collections.synchronizedList(new ArrayList<String>());
        List<String> news = Collections.synchronizedList(new ArrayList<String>());
        final Map<Integer, String> strings = new HashMap<>();
        strings.put(R.string.str_ic_address, "127.0.0.1");
        strings.put(R.string.str_ic_port, String.valueOf(serve(ic)));
        strings.put(R.string.str_yxt_address_ip, "127.0.0.1");
        strings.put(R.string.str_yxt_port, String.valueOf(serve(api)));
        strings.put(R.string.str_gzdx_registe_ip, "127.0.0.1");
        strings.put(R.string.str_gzdx_registe_port, String.valueOf(serve(gzdx)));
        strings.put(R.string.str_news_address, "127.0.0.1");
        strings.put(R.string.str_newsic_port, String.valueOf(serve(news)));
        Context context = withStrings(RuntimeEnvironment.getApplication(), strings);
        // the crypt key that /system/connect leaves; crypto-json bodies are encrypted with it
        ConstantSharedPreference.setPasswordCryptkey(context, StringUtil.toHex());

        new ServiceTimeFactory().getServiceTime(context);
        new RegisterGzrrtFactory().register(context, new UserGzrrtEntity());
        new VerifyCodeFactory().getVerificationCode(context, "13800000000");
        new ModifyPwdFactory().updateName(context, "a", "b");

        assertEquals(Collections.singletonList("/time/synchronous"), ic);
        assertEquals(Collections.singletonList("/user/gzrrt/register"), api);
        assertEquals(Collections.singletonList("/DX/GZDX/verificationCode?phone=13800000000"), gzdx);
        assertEquals(Collections.singletonList("/article/ready/updatename"), news);
    }

    /** The news server's refusal of a rename comes back as its ret and msg, not as success. */
    @Test
    public void aRefusedRenameIsAFailure() throws Exception {
        reply = "{\"ret\":-23,\"msg\":\"user not found\"}";
        final Map<Integer, String> strings = new HashMap<>();
        strings.put(R.string.str_news_address, "127.0.0.1");
        strings.put(R.string.str_newsic_port, String.valueOf(serve(new ArrayList<String>())));
        Context context = withStrings(RuntimeEnvironment.getApplication(), strings);
        ConstantSharedPreference.setPasswordCryptkey(context, StringUtil.toHex());

        Map<String, Object> result = new ModifyPwdFactory().updateName(context, "a", "b");

        assertEquals(-23, result.get("ret"));
        assertEquals("user not found", result.get("msg"));
    }

    /** The application's resources, with the server addresses set by the test. */
    public static Context withStrings(Application app, final Map<Integer, String> strings) {
        final Resources base = app.getResources();
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return strings.containsKey(id) ? strings.get(id) : base.getString(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }
}
