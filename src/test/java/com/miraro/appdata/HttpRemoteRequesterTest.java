package com.miraro.appdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melrevia.common.exception.NetworkException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpRemoteRequesterTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("cdn_ver", "3");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.createContext("/chapter", exchange -> {
            byte[] body = "\u7b2c\u4e00\u7ae0".getBytes(StandardCharsets.UTF_16LE);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.createContext("/broken", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postAnswersTheBodyWithItsHeaders() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", "12 3");
        HttpTextResponse response = (HttpTextResponse) new HttpRemoteRequester().doPost(base + "/echo", params, null);
        assertEquals("bookId=12+3", response.getBody());
        String cdnVer = null;
        for (Map.Entry<String, java.util.List<String>> header : response.getHeaders().entrySet()) {
            if ("cdn_ver".equalsIgnoreCase(header.getKey())) {
                cdnVer = header.getValue().get(0);
            }
        }
        assertEquals("3", cdnVer);
    }

    @Test
    public void failuresCarryBaseRequestsErrorCodes() {
        try {
            new HttpRemoteRequester().doPost(base + "/broken", new HashMap<>(), null);
            fail();
        } catch (NetworkException e) {
            assertEquals(4, e.getErrorCode());
        }
        HttpRemoteRequester canceled = new HttpRemoteRequester();
        canceled.cancel();
        try {
            canceled.doGet(base + "/echo", null, null);
            fail();
        } catch (NetworkException e) {
            assertEquals(2, e.getErrorCode());
        }
    }

    @Test
    public void aChapterDownloadLandsInItsFile() throws Exception {
        File target = new File(Files.createTempDirectory("chapters").toFile(), "b1/b1_1.bz");
        final boolean[] success = {false};
        new HttpRemoteRequester().downloadBookChapterFile(base + "/chapter", target.getPath(), null,
                new DownloadCallback() {
                    @Override
                    public void downloadSuccess() {
                        success[0] = true;
                    }
                });
        assertTrue(success[0]);
        assertEquals(6, target.length());
        // The stored chapter reads back page by page as characters.
        BzChapterReader reader = new BzChapterReader();
        reader.setInfo(target.getPath(), 2, 1, 0);
        assertEquals(3, reader.getSize());
        ContentBlock[] page = reader.read();
        assertEquals(2, page.length);
        assertEquals('\u4e00', ((TextChar) page[0]).getChar());
    }

    @Test
    public void aResumedDownloadAnsweredWholeHoldsTheBodyOnce() throws Exception {
        byte[] body = "\u7b2c\u4e00\u7ae0".getBytes(StandardCharsets.UTF_16LE);
        File target = File.createTempFile("download", ".apk");
        Files.write(target.toPath(), Arrays.copyOf(body, 2));
        // the chapter server ignores the range and answers 200 with the whole body
        new HttpRemoteRequester().doDownloadFile(base + "/chapter", target.getPath(), 2, 0, null, null);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }
}
