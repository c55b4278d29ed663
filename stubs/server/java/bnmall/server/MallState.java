// Part of the stand-in for the mall server (stubs/server): all server state, in memory, seeded from seed.json.
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MallState {
    static final String SEED = "/bnmall/server/seed.json";
    static final long OTP_TTL_MS = 5 * 60 * 1000L;
    static final long CAPTCHA_TTL_MS = 5 * 60 * 1000L;
    static final int CAPTCHA_AFTER_FAILURES = 2;

    static final class Session {
        String id;
        String deviceId;
        String storeNo;
        String scanStoreNo;
        Double lat;
        Double lng;
        String captcha;
        long captchaAt;
        String pendingUnionId;
        final Map<String, String> otpPhone = new HashMap<>();
        final Map<String, String> verified = new HashMap<>();
    }

    static final class User {
        String phone;
        String userNo;
        String nickName = "";
        String userName = "";
        String sex = "1";
        String birthday = "";
        boolean vip;
        boolean loginPwd;
        boolean transPwd;
        String unionId;
        byte[] avatar;
        int avatarVersion;
        ObjectNode contact;
        final List<JsonNode> coupons = new ArrayList<>();
    }

    static final class Otp {
        String code;
        long at;
        int tries;
    }

    static final class Line {
        String itemId;
        String storeNo;
        String skuNo;
        int num;
        boolean selected = true;
        /** A good chosen through an add-on purchase promotion (intf-cart.updateAddBuyList), at its add-on price. */
        boolean addBuy;
    }

    static final class Order {
        String orderNo;
        String phone;
        String storeNo;
        String type;
        String status;
        String amount;
        String cardTypeId;
        String channelNo;
        String payState = "UNPAID";
    }

    static final class Card {
        String cardNo;
        String cardPwd;
        String faceAmount;
        String balance;
        String owner;
        String buyer;
        String orderNo;
        int status;
        String effectTimeStart;
        String effectTimeEnd;
    }

    final Catalog catalog;
    final ObjectNode appVersion;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> sessionByDevice = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, String> lastOtpByPhone = new HashMap<>();
    final Map<String, Integer> failures = new HashMap<>();
    final Map<String, List<Line>> carts = new HashMap<>();
    final Map<String, List<Line>> scanCarts = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, ObjectNode> preOrders = new LinkedHashMap<>();
    final SecureRandom random = new SecureRandom();
    String anonCaptcha;
    String lastCaptcha;
    private long seq = 1000;

    MallState() throws IOException {
        JsonNode seed;
        try (InputStream in = MallState.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IOException("seed data not on the class path: " + SEED);
            }
            seed = Json.M.readTree(in);
        }
        catalog = new Catalog(seed);
        appVersion = (ObjectNode) seed.get("appVersion").deepCopy();
        for (JsonNode u : seed.path("users")) {
            loadUser(u);
        }
        for (JsonNode c : seed.path("cards")) {
            loadCard(c);
        }
        for (JsonNode o : seed.path("orders")) {
            loadOrder(o);
        }
    }

    private void loadUser(JsonNode u) {
        User user = new User();
        user.phone = Json.text(u, "phone");
        user.userNo = Json.text(u, "userNo");
        user.nickName = Json.text(u, "nickName");
        user.userName = Json.text(u, "userName");
        user.sex = Json.text(u, "sex");
        user.birthday = Json.text(u, "birthday");
        user.vip = u.path("vip").asBoolean();
        user.loginPwd = u.path("loginPwd").asBoolean();
        user.transPwd = u.path("transPwd").asBoolean();
        user.unionId = u.hasNonNull("unionId") ? Json.text(u, "unionId") : null;
        user.contact = u.has("contact") ? (ObjectNode) u.get("contact").deepCopy() : null;
        u.path("coupons").forEach(user.coupons::add);
        users.put(user.phone, user);
    }

    private void loadCard(JsonNode c) {
        Card card = new Card();
        card.cardNo = Json.text(c, "cardNo");
        card.cardPwd = Json.text(c, "cardPwd");
        card.faceAmount = Json.text(c, "faceAmount");
        card.balance = Json.text(c, "balance");
        card.owner = c.hasNonNull("owner") ? c.get("owner").asText() : null;
        card.buyer = c.hasNonNull("buyer") ? c.get("buyer").asText() : null;
        card.status = c.path("status").asInt(2);
        card.effectTimeStart = Json.text(c, "effectTimeStart");
        card.effectTimeEnd = Json.text(c, "effectTimeEnd");
        cards.put(card.cardNo, card);
    }

    private void loadOrder(JsonNode o) {
        Order order = new Order();
        order.orderNo = Json.text(o, "orderNo");
        order.phone = Json.text(o, "phone");
        order.storeNo = Json.text(o, "storeNo");
        order.type = Json.text(o, "type");
        order.status = Json.text(o, "status");
        order.amount = Json.text(o, "amount");
        orders.put(order.orderNo, order);
    }

    synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    Session session(String cookieId, String deviceId) {
        Session s = cookieId == null ? null : sessions.get(cookieId);
        if (s == null && deviceId != null && !deviceId.isEmpty()) {
            s = sessionByDevice.get(deviceId);
        }
        if (s == null) {
            s = new Session();
            s.id = newToken();
            sessions.put(s.id, s);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            s.deviceId = deviceId;
            sessionByDevice.put(deviceId, s);
        }
        return s;
    }

    User userByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    User userOrCreate(String phone) {
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.phone = phone;
            u.userNo = nextId("U");
            u.nickName = "用户" + phone.substring(phone.length() - 4);
            users.put(phone, u);
            System.out.println("[mall-server] new user " + phone);
        }
        return u;
    }

    String login(User u) {
        String token = newToken();
        tokens.put(token, u.phone);
        return token;
    }

    List<Line> cart(String key) {
        return carts.computeIfAbsent(key, k -> new ArrayList<>());
    }

    List<Line> scanCart(String key) {
        return scanCarts.computeIfAbsent(key, k -> new ArrayList<>());
    }
}
