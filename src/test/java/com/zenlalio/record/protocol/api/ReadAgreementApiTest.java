package com.zenlalio.record.protocol.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.zenlalio.record.protocol.bean.ReadProtocolBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the record SDK alone, without the app's start
public class ReadAgreementApiTest {
    private HttpServer server;
    private String host;
    /**
     * Hands each request's path and body from the server's thread to the test. The capacity of 4
     * makes add throw on a fifth unread post.
     */
    private final BlockingQueue<String[]> posts = new ArrayBlockingQueue<>(4);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                // The whole body is read before replying, so the test sees the full JSON.
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                }
            }
            posts.add(new String[] {exchange.getRequestURI().getPath(), body.toString("UTF-8")});
            byte[] answer = "{\"success\":true}".getBytes("UTF-8");
            // The length is given up front, so the reply is sent unchunked.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The old value is kept for stopServer, and the property is pointed at this server.
        host = System.getProperty("breader.api.host");
        System.setProperty("breader.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
        // the run's backend again, for the tests after this one
        if (host == null) {
            System.clearProperty("breader.api.host");
        } else {
            System.setProperty("breader.api.host", host);
        }
    }

    @Test
    public void addedProtocolsGoTogetherToTheBatchPath() throws Exception {
        ReadAgreementApi api = new ReadAgreementApi(RuntimeEnvironment.getApplication());
        api.init("user", "1", "https://agreements.example/user");
        api.addProtocolBean(new ReadProtocolBean("user", "1", "https://agreements.example/user"));
        api.addProtocolBean(new ReadProtocolBean("privacy", "3", "https://agreements.example/privacy"));
        api.report();

        // poll gives null after 10 s with no request, which fails the test at the next line.
        String[] post = posts.poll(10, TimeUnit.SECONDS);
        assertEquals("/protocol/api/save/batch", post[0]);
        JSONObject body = new JSONObject(post[1]);
        JSONArray list = body.getJSONArray("protocolInfoList");
        assertEquals(2, list.length());
        // The list keeps the order in which the protocols were added.
        assertEquals("privacy", list.getJSONObject(1).getString("protocolName"));
        assertFalse(list.getJSONObject(0).getString("protocolCheckDateTime").isEmpty());
        // The batch body carries no flat single-protocol fields at the top level.
        assertFalse(body.has("protocolName"));
    }

    @Test
    public void aSingleProtocolGoesFlatToTheSavePath() throws Exception {
        ReadAgreementApi api = new ReadAgreementApi(RuntimeEnvironment.getApplication());
        api.init("user", "2", "https://agreements.example/user");
        api.setProtocolReadMins(-5, null);
        api.report();

        String[] post = posts.poll(10, TimeUnit.SECONDS);
        assertEquals("/protocol/api/save", post[0]);
        JSONObject body = new JSONObject(post[1]);
        assertEquals("2", body.getString("protocolVersion"));
        // The negative minutes are sent as 0.
        assertEquals(0, body.getInt("protocolReadMins"));
        assertTrue(body.has("appType"));
    }
}
