package com.miraro.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** BaseRequest's advanced encryption of the parameters and its reading of the answer, on a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRequestEncryptTest {
    private static final String AES_KEY = "bkstub0123456789";
    private HttpServer server;
    private String url;
    private KeyPair keys;
    private volatile String posted;
    private volatile String answer;

    static final class SyncRequest extends BaseRequest {
        boolean keyInvalid;

        SyncRequest() {
            super(null, null);
            requestAdvancedEncrypt();
        }

        Object post(String url, Map<String, String> params) {
            return onStartTaskPostBySync(url, params);
        }

        @Override protected void onPublicKeyInvalid() { keyInvalid = true; }
        @Override public void onRequestSuccess(Object object) { }
        @Override public boolean onRequestFailed(String responseMessage) { return true; }
        @Override public void onRequestCancel() { }
        @Override public boolean onHandleCode(int code, String responseMessage, Object object) { return true; }
        @Override public Object onParserData(JSONObject jsonObject) { return jsonObject; }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                body.transferTo(in);
            }
            posted = in.toString("UTF-8");
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/api/read/buyChapter";
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        BaseRequest.setAESKey(AES_KEY);
        BaseRequest.setRsaPublicKeyString(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] data = Base64.decode(text, Base64.NO_WRAP);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 128) {
            plain.write(cipher.doFinal(data, offset, Math.min(128, data.length - offset)));
        }
        return plain.toString("UTF-8");
    }

    @Test
    public void paramsGoOutEncryptedAndSignedAndTheDataIsRead() throws Exception {
        answer = "{\"code\":100,\"msg\":\"ok\",\"data\":{\"balance\":40}}";
        Map<String, String> params = new HashMap<>();
        params.put("chapterId", "7001");
        params.put("bookId", "7");
        params.put("note", "x".repeat(200)); // longer than one RSA block
        SyncRequest request = new SyncRequest();

        JSONObject data = (JSONObject) request.post(url, params);

        assertEquals(40, data.getInt("balance"));
        assertEquals(100, request.responseCode);
        Map<String, String> sent = form(posted);
        assertEquals(2, sent.size());
        String plain = decrypt(sent.get("encrypted_param"));
        assertTrue(plain, plain.matches("bookId=7&chapterId=7001&note=x{200}&time=\\d+"));
        assertEquals(AppCommonUtils.getMD5Str(AES_KEY + "&" + plain), sent.get("sign"));
    }

    @Test
    public void withoutAPublicKeyNothingIsSent() {
        BaseRequest.setRsaPublicKeyString(null);
        answer = "{\"code\":100}";
        SyncRequest request = new SyncRequest();

        assertNull(request.post(url, new HashMap<>()));
        assertTrue(request.keyInvalid);
        assertNull(posted);
    }

    @Test
    public void aStaleKeyAnswerKeepsItsCode() throws Exception {
        answer = "{\"code\":301,\"msg\":\"pkv\"}";
        SyncRequest request = new SyncRequest();

        JSONObject whole = (JSONObject) request.post(url, new HashMap<>());

        assertEquals(301, request.responseCode);
        assertEquals("pkv", whole.getString("msg"));
    }
}
