package com.miraro.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.sun.net.httpserver.HttpServer;
import com.zenlalio.account.net.CPNetUtil;
import com.zenlalio.sdk.common.utils.CommonMessages;

import io.reactivex.disposables.Disposable;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** CPNetUtil's answer handling over the OkGo call chain, against a local server that answers as told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CPNetUtilAnswerTest {
    private HttpServer server;
    private String base;
    private volatile int status;
    private volatile String answer;
    private volatile String cookieSent;
    private volatile String methodSent;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            cookieSent = exchange.getRequestHeaders().getFirst("Cookie");
            methodSent = exchange.getRequestMethod();
            exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Max-Age=3600; Path=/");
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        CPNetUtil.initHttpOkgo(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static final class Heard implements CPNetUtil.DataListener, CPNetUtil.ResultListener {
        volatile String result;

        @Override public void onSuccess(String response) { result = "ok:" + response; }
        @Override public void onErrorMessage(String code, String message) { result = code + ":" + message; }
        @Override public void onError(String code, String message) { result = code + ":" + message; }
        @Override public void onError(Throwable e) { result = "thrown:" + e.getMessage(); }
        @Override public void onSubScribe(Disposable d) { }
    }

    private static String await(Heard heard) throws InterruptedException {
        for (int i = 0; i < 500 && heard.result == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull("no answer delivered", heard.result);
        return heard.result;
    }

    @Test
    public void successAnswerReachesTheListenerWhole() throws Exception {
        status = 200;
        answer = "{\"success\":true,\"data\":{\"coolId\":\"42\"}}";
        Heard heard = new Heard();
        new CPNetUtil().getNetData(base + "/api/rest/user/info", new HttpParams(), heard);
        assertEquals("ok:" + answer, await(heard));
    }

    @Test
    public void businessFailureGivesTheServersCodeAndMessage() throws Exception {
        status = 200;
        answer = "{\"success\":false,\"errCode\":\"1002\",\"errMessage\":\"token expired\"}";
        Heard heard = new Heard();
        new CPNetUtil().postByJson(base + "/login/sms", new JSONObject(), heard);
        assertEquals("1002:token expired", await(heard));
    }

    @Test
    public void failureWithoutCodeOrMessageIsADataError() throws Exception {
        status = 200;
        answer = "{\"success\":false}";
        Heard heard = new Heard();
        new CPNetUtil().postNetJSONData(base + "/logout", new JSONObject(), heard);
        assertEquals("-102000:" + CommonMessages.DATA_ERROR, await(heard));
    }

    @Test
    public void serverErrorArrivesAsTheTransportFailure() throws Exception {
        status = 500;
        answer = "oops";
        Heard heard = new Heard();
        new CPNetUtil().getNetData(base + "/api/rest/user/info", new HttpParams(), heard);
        String result = await(heard);
        assertTrue(result, result.startsWith("thrown:") && result.contains("500"));
    }

    @Test
    public void aCookieTheServerSetsGoesBackWithTheNextRequest() throws Exception {
        status = 200;
        answer = "{\"success\":true}";
        Heard first = new Heard();
        new CPNetUtil().getNetData(base + "/login/pwd", new HttpParams(), first);
        await(first);
        Heard second = new Heard();
        new CPNetUtil().getNetData(base + "/api/rest/user/info", new HttpParams(), second);
        await(second);
        assertEquals("sid=abc", cookieSent);
    }

    @Test
    public void aBodilessDeleteGoesOutAsDelete() throws Exception {
        status = 200;
        answer = "{\"success\":true}";
        Request delete = new Request.Builder().url(base + "/api/rest/user/info").method("DELETE", null).build();
        OkGo.getInstance().getOkHttpClient().newCall(delete).execute().close();
        assertEquals("DELETE", methodSent);
    }
}
