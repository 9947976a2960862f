/* Part of the stand-in for the app's backend (see FreightServer): not the real server. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's state, in memory. Money is kept in cents.
 *
 * Order status = series * 100 + step, or 999 when cancelled. Series: 1 whole truck (add_zcorder),
 * 2 shared load (add_ldorder), 3 consignment station (addConsignOrder). Steps: 1 placed, waiting for
 * a driver (accept_order) -> 2 accepted (queren_zhuanghuo) -> 3 loaded, on the way (queren_songda)
 * -> 4 delivered, waiting for the owner (queren_songda_user) -> 5 completed; a completed consignment
 * order that asked for a receipt becomes 307 once the station uploads it (uploadReceipt, still step
 * 5). cancell_order only at step 1 (consignment orders also at 2, before they leave). pay_status:
 * 100 unpaid, 102 paid (only markPaid, the payment provider's notification, sets it). pay_type:
 * 101 cash on delivery (到付, needs no online payment), 102 paid online (现付). The drivers' hall
 * shows step-1 orders that are paid or cash on delivery.
 *
 * Auth rule (no reviewer exists here, so a complete submission is approved at once): auth (sent
 * both as auth_status and auth_user_status) is 0 none, 2 real name verified (upload_user_auth),
 * 4 certified driver (upload_driver_auth). is_auth, the right to place consignment orders, is 0
 * until apply_order sets 1.
 *
 * Money: a delivered order (step 4) puts the driver's price into the driver's frozen money; the
 * owner's confirmation (step 5) moves it to the balance. user_cash takes money out of the balance;
 * cancelling a paid order refunds the paid amount to the owner's balance. Every balance change is
 * an acclog_list row. A coupon named in pay is attached to the order and marked used when the order
 * is paid; it is freed again when the order is cancelled.
 */
public class Store {

    /** Length of the SMS code: the app's PasswordView box (shared with the 6-digit pay password). */
    static final int CODE_LENGTH = 6;
    static final int CANCELLED = 999;
    static final int MSG_ORDER = 1, MSG_AUTH = 2, MSG_SYSTEM = 3, MSG_MONEY = 4;

    public static class User {
        public final int id;
        public final String mobile;
        public String userType = "";
        public String realName = "";
        public String cardId = "";
        public String headImage = "";
        public int auth;
        public int isAuth;
        public int isDaren;
        public String payPass = "";
        public String alipayUserId = "";
        public String wxOpenId = "";
        public String deviceToken = "";
        public long balance;
        public long frozen;
        public long shareReward;
        String token;
        long tokenExpires;

        User(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    public static class Order {
        public final int id;
        public final int ownerId;
        public final int series;
        public final int orderType;
        public final long addTime = System.currentTimeMillis();
        /** The submitted fields that are shown back (contacts, titles, addresses, times, goods...). */
        public final Map<String, String> form;
        public int status;
        public int payType = 102;
        public int payStatus = 100;
        public String payChannel = "";
        public long amount;
        public long driverPrice;
        public long paidAmount;
        public int couponId;
        public int driverId;
        public int vehicleId;
        public double startLat, startLng, endLat, endLng, volumn, weight, distanceKm;
        public int startStationId, startSiteCode, endSiteCode;
        public String truckId = "";
        public String duration = "";
        public String receiptUrl = "";
        public boolean sharedByDriver, sharedByOwner;

        Order(int id, int ownerId, int series, int orderType, Map<String, String> form) {
            this.id = id;
            this.ownerId = ownerId;
            this.series = series;
            this.orderType = orderType;
            this.form = form;
            this.status = series * 100 + 1;
        }

        public int step() {
            return status == CANCELLED ? 0 : Math.min(status % 100, 5);
        }

        String f(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }
    }

    static class Card {
        int id, userId;
        String cardNo, bankName, bankLogo;
    }

    static class Coupon {
        int id, userId;
        String type, title, description;
        double decrease, total;
        long expires;
        boolean used;
    }

    static class Message {
        int userId, type;
        String title, content;
        long time;
    }

    static class Vehicle {
        int id, userId;
        String cardNo, truckName, weight, vol, img2;
    }

    static class AccLog {
        int userId;
        String title;
        long amount, balanceAfter, time;
    }

    public static class Feedback {
        public String orderId, content;
        public List<String> images;
    }

    /** A payment request handed to the payment app; it stays open until markPaid. */
    static class Payment {
        String tradeNo, kind, channel;
        int orderId;
        long amount;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Data data;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Card> cards = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Vehicle> vehicles = new ArrayList<>();
    final List<AccLog> accLogs = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    /** Names of the uploaded files (the app names them back by path, e.g. in upload_driver_auth). */
    final Set<String> files = new HashSet<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private int nextUserId = 10001, nextOrderId = 1, nextId = 1;
    /** get_config's android_version_code when set by the server object. */
    String versionCode;

    Store(Data data) {
        this.data = data;
    }

    // ---- getters for tests ----

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized Order order(int id) {
        return orders.get(id);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** Balance in yuan of the user with this mobile (0 when unknown). */
    public synchronized double balance(String mobile) {
        User u = userByMobile(mobile);
        return u == null ? 0 : yuan(u.balance);
    }

    public synchronized double frozen(String mobile) {
        User u = userByMobile(mobile);
        return u == null ? 0 : yuan(u.frozen);
    }

    // ---- users, tokens, codes ----

    User user(int id) {
        return users.get(id);
    }

    /** A new account: no role yet, the coupons of coupons.json and a welcome message. */
    User register(String mobile) {
        User u = new User(nextUserId++, mobile);
        users.put(u.id, u);
        for (JsonElement e : data.coupons) {
            JsonObject t = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.id = nextId++;
            c.userId = u.id;
            c.type = t.get("coupon_type").getAsString();
            c.title = t.get("title").getAsString();
            c.description = t.get("description").getAsString();
            c.decrease = t.get("decrese_amount").getAsDouble();
            c.total = t.get("total_amount").getAsDouble();
            c.expires = System.currentTimeMillis() + t.get("valid_days").getAsLong() * 86400000L;
            coupons.add(c);
        }
        message(u.id, MSG_SYSTEM, "欢迎注册", "欢迎使用货运平台,新人优惠券已放入您的账户,下单时可以使用。");
        return u;
    }

    String issueToken(User u) {
        u.token = randomHex(16);
        u.tokenExpires = System.currentTimeMillis() + (long) (data.rate("token_days") * 86400000L);
        return u.token;
    }

    /** The user holding this token while it is valid, else null. */
    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token) && u.tokenExpires > System.currentTimeMillis()) {
                return u;
            }
        }
        return null;
    }

    String newCode(String mobile) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        long expires = System.currentTimeMillis() + (long) (data.rate("code_minutes") * 60000L);
        codes.put(mobile, new String[]{sb.toString(), String.valueOf(expires)});
        return sb.toString();
    }

    String lastCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** True when the code is the one last sent to the mobile and still valid; it is used up. */
    boolean useCode(String mobile, String code) {
        String[] c = codes.get(mobile);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    // ---- orders and payments ----

    Order newOrder(User owner, int series, int orderType, Map<String, String> form) {
        Order o = new Order(nextOrderId++, owner.id, series, orderType, new LinkedHashMap<>(form));
        orders.put(o.id, o);
        return o;
    }

    Payment newPayment(String kind, int orderId, long amount, String channel) {
        Payment p = new Payment();
        p.tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + randomHex(4);
        p.kind = kind;
        p.orderId = orderId;
        p.amount = amount;
        p.channel = channel;
        payments.add(p);
        return p;
    }

    /** The payment provider confirmed the order's payment. */
    boolean markPaid(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status == CANCELLED || o.payStatus == 102) {
            return false;
        }
        o.payStatus = 102;
        for (Payment p : payments) {
            if ("order".equals(p.kind) && p.orderId == orderId) {
                o.payChannel = p.channel;
            }
        }
        o.paidAmount = payable(o);
        Coupon c = coupon(o.couponId);
        if (c != null) {
            c.used = true;
        }
        message(o.ownerId, MSG_ORDER, "支付成功", "订单" + orderNo(o) + "已支付¥" + money(o.paidAmount) + ",正在为您匹配司机。");
        return true;
    }

    /** The station uploaded the signed receipt of a completed consignment order that asked for one. */
    boolean uploadReceipt(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.series != 3 || o.step() != 5 || !o.f("is_need_huizhi").equals("1")) {
            return false;
        }
        o.receiptUrl = keep(new Request.Part("receipt", "receipt.png"));
        o.status = 307;
        message(o.ownerId, MSG_ORDER, "回执已上传", "订单" + orderNo(o) + "的回执已上传,可在订单详情查看。");
        return true;
    }

    /** What the owner pays: the price less the attached coupon. */
    long payable(Order o) {
        Coupon c = coupon(o.couponId);
        if (c == null) {
            return o.amount;
        }
        long v = "dazhe".equals(c.type) ? Math.round(o.amount * c.decrease) : o.amount - cents(c.decrease);
        return Math.max(1, v);
    }

    Coupon coupon(int id) {
        for (Coupon c : coupons) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    static String orderNo(Order o) {
        return "WR" + new SimpleDateFormat("yyyyMMdd").format(new Date(o.addTime)) + String.format("%05d", o.id);
    }

    // ---- money, messages, files ----

    /** Changes the balance and writes the history row. */
    void move(User u, String title, long cents) {
        u.balance += cents;
        AccLog l = new AccLog();
        l.userId = u.id;
        l.title = title;
        l.amount = cents;
        l.balanceAfter = u.balance;
        l.time = System.currentTimeMillis();
        accLogs.add(l);
        message(u.id, MSG_MONEY, title, title + (cents >= 0 ? " +" : " ") + money(cents) + "元,当前余额" + money(u.balance) + "元。");
    }

    void message(int userId, int type, String title, String content) {
        Message m = new Message();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        messages.add(m);
    }

    /** Keeps an uploaded part under a new name; returns its path, /files/<name>. */
    String keep(Request.Part part) {
        String name = (nextId++) + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.add(name);
        return "/files/" + name;
    }

    boolean hasFile(String path) {
        return path.startsWith("/files/") && files.contains(path.substring(7));
    }

    int nextId() {
        return nextId++;
    }

    /** Newest first. */
    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    // ---- formats ----

    static long cents(double yuan) {
        return BigDecimal.valueOf(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    static double yuan(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).doubleValue();
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
