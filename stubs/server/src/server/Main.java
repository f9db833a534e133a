// Stand-in for the app's backend (test server). Listens on 127.0.0.1:$BK_SERVER_PORT (default 18080),
// reads form/query/multipart/JSON parameters, decrypts the app's "encrypted_param" with the server's
// own RSA key (handed out by /api/getPublicKey), finds the user from the COOKIE header
// (sessionid / vId) and answers {code, msg, data}. Also serves chapter files, covers and docs, and
// the account SDK's web page (index.html).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class Main {
    /** One request: its parameters, identity and the base URL the app used to reach us. */
    static final class Req {
        String method;
        String path;
        String base;
        Map<String, String> p = new HashMap<>();
        Map<String, Object> json = new HashMap<>();
        String session;
        String vId;
        String client = "";
        Store.User user;
        int code = 100;
        String msg = "";

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int integer(String k, int def) {
            try {
                return Integer.parseInt(str(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user of this request; code 152 (session expired) when the request carries none. */
        Store.User user() {
            if (user == null) {
                throw new Store.Fail(152, "请先登录");
            }
            return user;
        }
    }

    static Store store;
    static KeyPair keys;
    static int pkv;
    static String signKey;
    /** The key service's master key: the data keys it hands out travel wrapped in it (dekSecretData). */
    static SecretKeySpec kmsKey;

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(System.getProperty("bk.server.dir", "."));
        store = new Store(dir.resolve("data/library.json"));
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        keys = g.generateKeyPair();
        pkv = 2 + (int) (System.currentTimeMillis() / 1000 % 100000000);
        signKey = env("BK_SIGN_KEY", "bkstub0123456789");
        kmsKey = new SecretKeySpec(store.token().substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES");
        int port = Integer.parseInt(env("BK_SERVER_PORT", "18080"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Main::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + port + " (" + store.books.size() + " books)");
    }

    static String env(String k, String def) {
        String v = System.getenv(k);
        return v == null || v.isEmpty() ? def : v;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            if (r.path.startsWith("/static/")) {
                serveStatic(ex, r);
                return;
            }
            if (r.path.equals("/index.html")) {
                String page;
                synchronized (store) {
                    try {
                        page = Sdk.page(r);
                    } catch (Store.Fail f) {
                        send(ex, 403, "text/plain; charset=utf-8", f.getMessage().getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (store) {
                try {
                    identify(ex, r);
                    answer = Sdk.handles(r.path) ? Sdk.answer(r) : Api.answer(r);
                } catch (Store.Fail f) {
                    answer = Json.obj("code", f.code, "msg", f.getMessage(), "data", null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    // ---- request parsing ----

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1");
        form(r.p, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("multipart/form-data")) {
            multipart(r.p, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.contains("json") || (body.length > 0 && body[0] == '{')) {
            try {
                Object o = body.length == 0 ? null : Json.parse(new String(body, StandardCharsets.UTF_8));
                if (o instanceof Map) {
                    r.json = Store.map(o);
                    r.json.forEach((k, v) -> r.p.put(k, v == null ? "" : String.valueOf(v)));
                }
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                r.p.put("content", new String(body, StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("text/plain")) {
            r.p.put("content", new String(body, StandardCharsets.UTF_8));
        } else {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    static void form(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // Base64 in encrypted_param keeps a '+' that was sent without URL-encoding.
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(
                    k.equals("encrypted_param") ? v.replace("+", "%2B") : v, StandardCharsets.UTF_8));
        }
    }

    /** Keeps the text fields of a multipart body; file parts only leave their size. */
    static void multipart(Map<String, String> into, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            int n = head.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) {
                into.put("file:" + name, String.valueOf(value.length()));
            } else {
                into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Finds the user: COOKIE "sessionid=..;vId=.." (the vId also travels in X-Client). A session
     * names a logged-in user; otherwise the visitor id names a guest account, made on first sight.
     * An "encrypted_param" is decrypted here into the plain parameters.
     */
    static void identify(HttpExchange ex, Req r) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        for (String c : String.valueOf(cookie).split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equalsIgnoreCase("sessionid")) {
                r.session = kv[1];
            } else if (kv.length == 2 && kv[0].equals("vId")) {
                r.vId = kv[1];
            }
        }
        String client = String.valueOf(ex.getRequestHeaders().getFirst("X-Client"));
        r.client = client;
        if (r.vId == null && client.contains("vId=")) {
            r.vId = client.split("vId=", 2)[1].split(";", 2)[0];
        }
        r.user = store.bySession(r.session);
        if (r.user == null) {
            r.user = store.visitor(r.vId, !r.path.equals("/api/user/autoRegister"));
        }
        String enc = r.p.remove("encrypted_param");
        if (enc != null) {
            String plain;
            try {
                plain = rsaDecrypt(enc);
            } catch (Exception e) {
                boolean stale = !client.contains("pkv=" + pkv + ";");
                throw new Store.Fail(stale ? 301 : 101, stale ? "公钥已更新" : "参数解密失败");
            }
            for (String pair : plain.split("&")) {
                String[] kv = pair.split("=", 2);
                r.p.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
    }

    // ---- keys: RSA for the parameters, AES (sign key) around the public key ----

    static String rsaDecrypt(String b64) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(b64.replace(' ', '+').replace('-', '+').replace('_', '/'));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int block = 128;
        if (data.length == 0 || data.length % block != 0) {
            throw new IllegalArgumentException("bad length");
        }
        for (int off = 0; off < data.length; off += block) {
            out.write(c.doFinal(data, off, block));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** The public key as the app stores it: Base64(X.509) encrypted with AES/ECB/PKCS5 under the sign key. */
    static String wrappedPublicKey() throws Exception {
        byte[] key = signKey.getBytes(StandardCharsets.UTF_8);
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            key = MessageDigest.getInstance("MD5").digest(key);
        }
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        String pub = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        return Base64.getEncoder().encodeToString(c.doFinal(pub.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- static files ----

    static void serveStatic(HttpExchange ex, Req r) throws IOException {
        String[] seg = r.path.split("/");
        try {
            if (seg.length == 5 && seg[2].equals("chapter") && seg[4].endsWith(".bz")) {
                Store.Chapter c;
                synchronized (store) {
                    identify(ex, r);
                    c = store.book(seg[3]).chapter(Integer.parseInt(seg[4].replace(".bz", "")));
                    if (c == null || !store.canRead(r.user, c)) {
                        send(ex, 403, "text/plain", "locked".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                send(ex, 200, "application/octet-stream", chapterFile(c.title + "\n" + c.text));
            } else if (seg.length == 4 && seg[2].equals("video") && seg[3].endsWith(".mp4")) {
                // every video of the data plays one placeholder clip (a plain colour, two seconds)
                synchronized (store) {
                    store.video(seg[3].replace(".mp4", ""));
                }
                send(ex, 200, "video/mp4", Files.readAllBytes(Paths.get(System.getProperty("bk.server.dir", "."), "data/video.mp4")));
            } else if (seg.length == 4 && (seg[2].equals("cover") || seg[2].equals("avatar"))) {
                send(ex, 200, "image/png", image(seg[2] + seg[3]));
            } else if (seg.length == 4 && seg[3].equals("tasks.html")) {
                StringBuilder page = new StringBuilder("<html><meta charset=\"utf-8\"><body>");
                synchronized (store) {
                    // the task centre's tasks (module 3 are offered elsewhere: the reader, the listening page)
                    for (Object o : Store.list(store.data.get("tasks"))) {
                        Map<String, Object> t = Store.map(o);
                        if (!"3".equals(String.valueOf(t.get("moduleType")))) {
                            page.append("<p>").append(t.get("name")).append("：").append(t.get("description"))
                                    .append(" +").append(t.get("rewardNum")).append("金币");
                            if (t.get("scheme") != null) {
                                page.append(" <a href=\"").append(t.get("scheme")).append("\">去完成</a>");
                            }
                            page.append("</p>");
                        }
                    }
                }
                send(ex, 200, "text/html; charset=utf-8", page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            } else if (seg.length == 4 && seg[3].equals("bookcircle.html")) {
                // the book circle (communityConfig.bookCircleUrl + "?bookId="): the book's comments, newest first
                StringBuilder page = new StringBuilder("<html><meta charset=\"utf-8\"><body>");
                synchronized (store) {
                    Store.Book b = store.book(r.str("bookId"));
                    page.append("<h3>").append(b.name).append(" 书友圈</h3>");
                    store.comments.stream().filter(c -> c.bookId == b.id).sorted((x, y) -> Long.compare(y.time, x.time))
                            .forEach(c -> page.append("<p>").append(c.name).append("（").append(c.grade / 2.0).append("星）：")
                                    .append(c.content).append("</p>"));
                }
                send(ex, 200, "text/html; charset=utf-8", page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            } else if (seg.length == 4 && seg[2].equals("config") && seg[3].equals("message.json")) {
                byte[] config;
                synchronized (store) {
                    config = Json.write(Api.messageConfig(r.base)).getBytes(StandardCharsets.UTF_8);
                }
                send(ex, 200, "application/json; charset=utf-8", config);
            } else if (seg.length == 4 && seg[2].equals("speaker") && seg[3].endsWith(".zip")) {
                // a speaker's file as the speech engine takes it: <name>.jet in a zip
                String name = seg[3].replace(".zip", "");
                Map<String, Object> speaker;
                synchronized (store) {
                    speaker = store.find("speakers", "name", name);
                }
                if (speaker == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    out.putNextEntry(new ZipEntry(name + ".jet"));
                    out.write(Json.write(speaker).getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
                send(ex, 200, "application/zip", zip.toByteArray());
            } else if (seg.length == 4 && seg[2].equals("doc")) {
                String text = (String) Store.map(store.data.get("docs")).get(seg[3].replace(".html", ""));
                if (text == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "text/html; charset=utf-8", ("<html><meta charset=\"utf-8\"><body><p>" + text
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Store.Fail | NumberFormatException e) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A chapter file as the reader opens it (a ".bz" file): UTF-16LE text, low byte first, after a
     * byte order mark, two bytes a character.
     */
    static byte[] chapterFile(String text) {
        return ("\uFEFF" + text.replace("\r", "")).getBytes(StandardCharsets.UTF_16LE);
    }

    /** A plain coloured square, the colour taken from the name. */
    static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 120, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
