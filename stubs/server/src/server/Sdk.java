// Stand-in for the app's backend (test server): the paths the bundled account/game SDK and the
// agreement-record and pay SDKs post to (com.zenlalio.account, .game, .record, .android.paysdk), and the
// app's data upload (com.miraro.appdata). Their answers use the SDK's own envelope
// {success, errCode, errMessage, data}. Users are the same as the app's, found by phone.
package server;

import java.util.HashMap;
import java.util.Map;

import server.Api.Route;
import server.Main.Req;
import server.Store.Fail;
import server.Store.User;

import static server.Json.obj;

final class Sdk {
    static final Map<String, Route> ROUTES = new HashMap<>();
    static final String CHANNEL = "/api/rest/channel/";
    static final String PAY = "/pay/api/";
    static int records;
    static int uploads;
    /** The info authorisations' codes: coolId, appId and scope of each. */
    static final Map<String, String[]> infoAuths = new HashMap<>();

    static boolean handles(String path) {
        return ROUTES.containsKey(path) || path.startsWith(CHANNEL) || path.startsWith(PAY);
    }

    static Map<String, Object> answer(Req r) {
        try {
            Route route = r.path.startsWith(CHANNEL) ? ROUTES.get(CHANNEL)
                    : r.path.startsWith(PAY) ? Sdk::pay : ROUTES.get(r.path);
            return obj("success", true, "errCode", "", "errMessage", "", "data", route.run(r));
        } catch (Fail f) {
            return obj("success", false, "errCode", String.valueOf(f.code), "errMessage", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return obj("success", false, "errCode", "500", "errMessage", String.valueOf(e));
        }
    }

    /** The SDK's user: by the serviceToken it got at login, or by coolId ("cp" + userId). */
    static User sdkUser(Req r) {
        Store st = Main.store;
        String coolId = r.str("coolId");
        String token = r.str(r.p.containsKey("token") ? "token" : "serviceToken");
        for (User u : st.users.values()) {
            if ((!token.isEmpty() && token.equals(u.sdkToken)) || (!coolId.isEmpty() && coolId.equals("cp" + u.userId))) {
                return u;
            }
        }
        throw new Fail(1003, "登录已失效，请重新登录");
    }

    /**
     * The account web page (index.html), as plain HTML: with a serviceToken, that user's account;
     * with a loginToken (info authorisation), a link that authorises the app for the scope asked,
     * carrying an infoAuthCode made here for that user, app and scope.
     */
    static String page(Req r) {
        boolean auth = r.p.containsKey("loginToken");
        if (auth) {
            r.p.put("serviceToken", r.str("loginToken"));
        }
        User u = sdkUser(r);
        StringBuilder page = new StringBuilder("<html><meta charset=\"utf-8\"><body>");
        if (auth) {
            String code = Main.store.token();
            infoAuths.put(code, new String[] {"cp" + u.userId, r.str("appId"), r.str("scope")});
            page.append("<p>").append(html(r.str("appId"))).append(" 申请获取你的信息：").append(html(r.str("scope")))
                    .append("</p><a href=\"").append(r.base).append(r.path).append("?infoAuthCode=").append(code)
                    .append("\">授权</a>");
        } else {
            page.append("<h3>账号信息</h3><p>账号ID：cp").append(u.userId).append("</p><p>昵称：").append(html(u.name()))
                    .append("</p><p>手机号：").append(Api.maskPhone(u.phone)).append("</p>");
        }
        return page.append("</body></html>").toString();
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The pay SDK's paths. Its order is the app's own order (cpOrder = the orderId that
     * /api/recharge/coolpad/payInfo made), so it stays unpaid until /stub/orderPaid marks it paid.
     * No points, coupons or pay-app package are held, so none are offered.
     */
    static Map<String, Object> pay(Req r) {
        String[] part = r.path.substring(PAY.length()).split("/");
        if (part[0].equals("channel")) {
            return obj("pay", obj("customerSdk", "false", "payChannelCode", ""));
        }
        if (!part[0].equals("order")) {
            throw new Fail(404, "支付组件不可用");
        }
        String id = part.length > 1 && !part[1].equals("config") && !part[1].equals("calculate") ? part[1] : r.str("cpOrder");
        Store.Order o = Main.store.orders.get(id);
        if (o == null) {
            throw new Fail(101, "订单不存在");
        }
        String action = part.length > 2 ? part[2] : part.length > 1 && id.equals(r.str("cpOrder")) ? part[1] : "";
        switch (action) {
            case "config":
                java.util.List<Object> channels = new java.util.ArrayList<>();
                for (String code : new String[] {"ali_app", "wx_app", "yl_app"}) {
                    channels.add(obj("code", code, "show", 1));
                }
                return obj("amount", o.money, "payAmount", o.money, "supportPayNow", 1, "payChannels", channels,
                        "coupons", new java.util.ArrayList<>(), "accounts", new java.util.ArrayList<>(),
                        "bestPolicy", obj("coupons", new java.util.ArrayList<>()));
            case "calculate":
                return obj("payAmount", o.money, "pointReducePrice", "0", "coupons", new java.util.ArrayList<>(),
                        "maxDeductiblePoints", 0);
            case "pay":
                if (o.status != 0) {
                    throw new Fail(102, "订单状态不可支付");
                }
                String channel = r.str("payChannel");
                // the payment plugin's order string (amount in fen; channel 12 Alipay, 13 WeChat)
                String param = "appId=stub-app&mhtOrderNo=" + o.orderId + "&mhtOrderType=01&mhtCurrencyType=156&mhtOrderAmt="
                        + new java.math.BigDecimal(o.money).movePointRight(2).intValue() + "&mhtCharset=UTF-8&payChannelType="
                        + (channel.contains("wx") ? "13" : "12") + "&version=1.0.0";
                return obj("orderId", o.orderId, "credentials", channel.equals("wx_app") ? param
                        : obj("sdkParam", param, "PayTransID", o.orderId, "codeurl", "weixin://wxpay/bizpayurl?pr=" + o.orderId));
            case "cancel":
                if (o.status == 0) {
                    o.status = 2;
                }
                return obj("orderId", o.orderId, "status", o.status);
            default:
                if (part.length == 1 && o.status == 2) {
                    throw new Fail(102, "订单已取消");
                }
                // 9 is the pay SDK's "paid"
                return obj("orderId", o.orderId, "status", o.status == 1 ? 9 : o.status);
        }
    }

    static void on(Route route, String... paths) {
        for (String p : paths) {
            ROUTES.put(p, route);
        }
    }

    static {
        on(r -> {
            String phone = r.str("phoneNumber");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(1001, "手机号格式不正确");
            }
            String code = String.valueOf(100000 + (int) (Math.random() * 900000));
            Main.store.authCodes.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis() + 300000)});
            System.out.println("SDK SMS code for " + phone + ": " + code);
            return obj("expireSeconds", 300, "smsCode", code);
        }, "/sendSmsCode/login");
        on(r -> {
            Store st = Main.store;
            String phone = r.str("phoneNumber");
            String[] code = st.authCodes.get(phone);
            if (code == null || Long.parseLong(code[1]) < System.currentTimeMillis() || !code[0].equals(r.str("smsCode"))) {
                throw new Fail(1002, "验证码错误或已过期");
            }
            st.authCodes.remove(phone);
            String id = st.phones.get(phone);
            User u = id != null ? st.users.get(id) : st.newUser();
            u.phone = phone;
            st.phones.put(phone, u.userId);
            u.sdkToken = st.token();
            return obj("coolId", "cp" + u.userId, "serviceToken", u.sdkToken, "phoneNumber", phone);
        }, "/login/sms");
        on(r -> {
            String id = Main.store.phones.get(r.str("userName"));
            throw new Fail(1004, id == null ? "账号不存在" : "该账号未设置密码，请用验证码登录");
        }, "/login/pwd");
        on(r -> {
            User u = sdkUser(r);
            u.sdkToken = null;
            return obj("coolId", "cp" + u.userId);
        }, "/logout");
        on(r -> {
            User u = sdkUser(r);
            return obj("authCode", Main.store.token(), "coolId", "cp" + u.userId, "appId", r.str("appId"));
        }, "/oauth/authCode");
        on(r -> obj("channelCode", r.path.substring(CHANNEL.length()).split("/")[0], "company", "stub",
                "account", obj("customerSdk", "true")), CHANNEL);
        on(r -> obj("verified", sdkUser(r).flags.contains("realName")), "/api/rest/user/checkIfVerified");
        on(r -> {
            User u = sdkUser(r);
            if (r.str("name").isEmpty() || !r.str("idCard").matches("\\d{17}[\\dXx]")) {
                throw new Fail(1005, "姓名或身份证号不正确");
            }
            u.flags.add("realName");
            u.device.put("idCardYear", r.str("idCard").substring(6, 10));
            return obj("success", true);
        }, "/api/rest/user/bindIdCard");
        on(r -> {
            User u = sdkUser(r);
            boolean verified = u.flags.contains("realName");
            int age = verified ? java.time.LocalDate.now().getYear() - Integer.parseInt(u.device.get("idCardYear")) : 0;
            boolean adult = verified && age >= 18;
            long logged = Main.store.counter(u, "sdkOnline");
            // times in ms (a minor's day: 5400 s); canLoginStatus 0 may log in, 1 time limit, 2 under 14
            return obj("ifAdult", adult ? 1 : 0, "reportInternal", 60000, "verifiedStatus", verified ? 1 : 0,
                    "loggedTime", logged * 1000, "canLoggedTime", adult ? -1 : 5400 * 1000L,
                    "canLoginStatus", adult ? 0 : verified && age < 14 ? 2 : logged < 5400 ? 0 : 1, "copywriting", "[]");
        }, "/api/rest/user/verifiedConfig");
        on(r -> {
            User u = sdkUser(r);
            return obj("loggedTime", Main.store.count(u, "sdkOnline", 60));
        }, "/online/notify");
        on(r -> {
            records += r.json.isEmpty() ? 0 : 1;
            return obj("saved", records);
        }, "/protocol/api/save", "/protocol/api/save/batch");
        on(r -> {
            // The app's own data upload ({content: UData}, answered as ResultInfoNew): events whose data key
            // (dk, from /api/kms/queryDekData) unwraps under the key service's master key count as keyed.
            Object data = Json.parse(r.str("content"));
            int events = 0;
            int keyed = 0;
            for (Object item : Store.list(Store.map(data).get("dataList"))) {
                events++;
                for (Object v : Store.map(Json.parse(String.valueOf(item))).values()) {
                    try {
                        Api.kms(javax.crypto.Cipher.DECRYPT_MODE, String.valueOf(v));
                        keyed++;
                        break;
                    } catch (Exception notKey) {
                        // not a wrapped key
                    }
                }
            }
            uploads += events;
            return obj("events", events, "keyed", keyed, "total", uploads);
        }, "/api/appdata/upload");
    }
}
