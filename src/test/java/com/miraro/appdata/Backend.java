package com.miraro.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.zenlalio.account.api.CPAccountConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The running backend stand-in (stubs/server) as the jobs' tests reach it, at the host the app
 * reads (AppConfig.getApiHost()): a callback that records the answer as the screens get it, the
 * guest and phone login every job starts from, and the stand-in's test hooks.
 */
public final class Backend {
    private Backend() {
    }

    /** A screen's callback; how = "success", "fail", "bound" (181) or "balance" (141). */
    public static final class Answer implements AuthCodeRequest.AuthCodeCallback, BuyChapterRequest.Callback {
        /**
         * The fields are volatile because a callback may set them on another thread while await
         * polls.
         */
        public volatile String how;
        public volatile Object data;
        public volatile String msg;

        @Override public void success(Object d) { data = d; how = "success"; }
        @Override public void fail(String m) { msg = m; how = "fail"; }
        @Override public void alreadyBinded(String m) { msg = m; how = "bound"; }
        @Override public void onBalanceNotEnough(String m) { msg = m; how = "balance"; }

        /** Runs the main looper until the request has answered. */
        public Answer await() throws InterruptedException {
            // This allows up to 1000 rounds of about 10 ms, roughly 10 seconds, before failing.
            // Idling the main looper delivers callbacks posted to the main thread.
            for (int i = 0; i < 1000 && how == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertNotNull("no answer from " + AppConfig.getApiHost(), how);
            return this;
        }
    }

    /** A fresh guest, as the welcome screen makes one: the account SDK (device ids) set up, then registered. */
    public static void newGuest() throws Exception {
        CPAccountConfig.getInstance().init(RuntimeEnvironment.getApplication());
        Answer answer = new Answer();
        new AutoRegisterRequest(null, 1, "", "test", answer);
        assertEquals("success", answer.await().how);
    }

    /** Logs in by phone as the login screen does: the code is asked for, read off the "phone", typed in. */
    public static Answer login(String phone) throws Exception {
        Answer sent = new Answer();
        new AuthCodeRequest(null, phone, false, sent);
        assertEquals("success", sent.await().how);
        String code = hook("/stub/sms", "phoneNum=" + phone).getString("authCode");
        Answer login = new Answer();
        new BindPhoneRequest(null, phone, code, login);
        return login.await();
    }

    /** A phone number no earlier run has used. */
    public static String newPhone() {
        // This gives 139 plus 8 digits from the microseconds of nanoTime. For example,
        // 1234567890123456 ns is 1234567890123 µs, the remainder is 67890123, and the number is
        // 13967890123. The digits repeat every 100 seconds.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** Posts to one of the stand-in's test hooks (/stub/...) and returns its data. */
    public static JSONObject hook(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.getApiHost() + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status makes getInputStream throw, which fails the test.
        JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // Anything but code 100 fails the test, with the hook's msg as the message.
        assertEquals(answer.optString("msg"), 100, answer.getInt("code"));
        return answer.getJSONObject("data");
    }
}
