// Stands in for the app's server (no real server exists here): the in-memory state and rules
// behind StubServer's endpoints - accounts, verification codes and mails, goods, orders, wallets,
// pay accounts, invitations and income. Every answer is computed from earlier requests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Keeps an in-memory shop (users with their tokens and mailed codes, goods loaded from a JSON
 * seed, orders, wallets with their flows, pay accounts and invitation income) and answers requests
 * from it, refusing bad ones by throwing Fail with code ERR. Users, orders, flows, pay accounts
 * and income records take ids from one shared counter, so sorting by id gives creation order. An
 * order moves from WAIT_ORDER through WAIT_EVALUATION (the shop's order number is entered and
 * receipt confirmed) to WAIT_AUDIT (report uploaded). The admin calls audit and then pay: audit
 * sends it to AUDIT_NOT_PASS or PAY_IN and records income for up to two levels of inviters, and
 * pay completes it, crediting the buyer's wallet and settling that income. A withdrawal moves
 * money from disposable to frozen until approveWithdrawal or rejectWithdrawal. All times come from
 * now(), which shiftClock moves so tests can pass trial windows and pay dates.
 */
final class Shop {

    /** A refused request: answered as {"code": code, "msg": msg}. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    /** Data plus a message other than the default one (e.g. remind: false + why). */
    static final class Reply {
        final Object data; final String msg;
        Reply(Object data, String msg) { this.data = data; this.msg = msg; }
    }

    static final String ERR = "100000";
    static final int WAIT_ORDER = 0, WAIT_EVALUATION = 1, WAIT_AUDIT = 2, AUDIT_NOT_PASS = 3,
            PAY_IN = 4, COMPLETE = 5, CANCEL = 6;
    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
    private static final Map<String, String> ACCOUNT_TYPES = Map.of("MY", "RM", "PH", "PHP", "SG", "SGD", "TH", "THB");
    private static final Map<String, Double> CNY_RATES = Map.of("MY", 1.55, "PH", 0.13, "SG", 5.35, "TH", 0.20);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        String userId, email, password, userName, nickName, phone, avatar, outType, outId;
        String invitationCode, inviterId, status = "";
        long created;
    }

    static final class Code {
        final String uniqueId = UUID.randomUUID().toString(), target, checkType, code;
        final long expires;
        boolean used;
        Code(String target, String checkType, String code, long expires) {
            this.target = target; this.checkType = checkType; this.code = code; this.expires = expires;
        }
    }

    static final class Goods {   // field names of goods.json
        String id, countryAbridge, type, platformType, name, nameZhCn, discountCode, shopName;
        String productDesc, productDescZhCn, evaluateRequire, evaluateRequireZhCn, postageDesc, sellingPoint;
        int newbieTask, launchNum, startInHours, endInHours;
        double price, rewardAmount, commissionAmount;
        List<String> images = new ArrayList<>();
        long start, end;
    }

    static final class Order {
        final String id, userId, goodsId, countryAbridge;
        String orderNo, outOrderId, auditDesc;
        int orderState = WAIT_ORDER, auditStatus;
        long created, updated, auditAt, payAt;
        boolean receiptConfirmed;
        List<String> reportUrls = new ArrayList<>();
        Order(String id, String userId, Goods g, long now) {
            this.id = id; this.userId = userId; goodsId = g.id; countryAbridge = g.countryAbridge; created = updated = now;
        }
    }

    static final class Wallet { double disposable, frozen; String preAccountBindCardId; }

    /** A wallet movement, serialized as the app's TransactionFlow. */
    static final class Flow {
        String id, accountId, accountType, changeType, status, remark, orderNo, name, createTime, updateTime;
        double tradeAmount, balance, beforeBalance;
        transient String userId, country, cardId;
        transient long time;
        Flow(String id, String userId, String country, String type, double amount, String status, String remark, long now) {
            this.id = id; this.userId = accountId = userId; this.country = country; accountType = accountType(country);
            changeType = type; this.status = status; this.remark = name = remark; tradeAmount = money(amount);
            time = now; createTime = updateTime = time(now);
        }
    }

    /** A bound pay account, serialized as the app's BindCard. */
    static final class Card {
        String id, accountId, bankAccount, bankCode, bankName, bankType, collectionCodeSrc, idType;
        String nickName, phone, showName, userName, countryAbridge, createTime, updateTime;
        int receiptHour = 24;
        transient String userId;
    }

    /** Income from an invited member's order, serialized as the app's RevenueDetailEntity. */
    static final class Income {
        String id, personName, personType, platformType, settledStatus = "WAIT", settledTime, createTime;
        double itemPrice, incomeAmount;
        transient String ownerId, country, orderId;
        transient long created, settledAt;
        Income(String id, User owner, String person, String level, Order o, Goods g, double percent, long now) {
            this.id = id; ownerId = owner.userId; personName = person; personType = level; country = o.countryAbridge;
            orderId = o.id; platformType = g.platformType; itemPrice = g.price; incomeAmount = money(g.price * percent);
            created = now; createTime = time(now);
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String baseUrl;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final List<Code> codes = new ArrayList<>();
    private final List<StubServer.Mail> outbox = new ArrayList<>();
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Wallet> wallets = new LinkedHashMap<>();
    private final List<Flow> flows = new ArrayList<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final List<Income> incomes = new ArrayList<>();
    private final Set<String> reminds = new HashSet<>();
    private long clockShift;
    private int seq = 10000;

    int distributionStatus = 0;
    double firstPercent = 0.10, secondPercent = 0.05;
    int versionCode = 1;
    String versionName = "1.0.0", versionContent = "Bug fixes and improvements.", downloadUrl;
    boolean mustFlag;

    Shop(String baseUrl, Path seed) throws Exception {
        this.baseUrl = baseUrl;
        this.downloadUrl = baseUrl + "/stub/download";
        List<Goods> list = gson.fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8),
                new TypeToken<List<Goods>>() { }.getType());
        long now = now();
        for (Goods g : list) {
            g.countryAbridge = g.countryAbridge.toUpperCase(Locale.ROOT);
            g.start = now + g.startInHours * HOUR;
            g.end = now + g.endInHours * HOUR;
            goods.put(g.id, g);
        }
    }

    // ---- helpers ----

    long now() { return System.currentTimeMillis() + clockShift; }

    void shiftClock(long millis) { clockShift += millis; }
    static String time(long millis) { return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())); }
    private String nextId() { return String.valueOf(++seq); }
    static Fail fail(String msg) { return new Fail(ERR, msg); }
    static double money(double v) { return Math.round(v * 100) / 100.0; }
    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String orKeep(JsonObject b, String key, String old) { return b.has(key) ? str(b, key) : old; }

    private static String need(String value, String what) {
        if (blank(value)) throw fail(what + " is required");
        return value.trim();
    }

    static String country(String c) {
        String up = need(c, "countryAbridge").toUpperCase(Locale.ROOT);
        if (!ACCOUNT_TYPES.containsKey(up)) throw fail("Unknown country " + c);
        return up;
    }

    /** The Access-country header as a country, or null (all countries). */
    private static String countryOrAll(String header) { return blank(header) ? null : country(header); }

    static String accountType(String country) { return ACCOUNT_TYPES.get(country); }

    /** Paged data as the app reads it (PagingEntity): list + lastPage. */
    static Map<String, Object> page(List<?> all, Map<String, String> q) {
        int num = Math.max(1, parseInt(q.get("pageNum"), 1)), size = Math.max(1, parseInt(q.get("pageSize"), 10));
        int from = Math.min(all.size(), (num - 1) * size), to = Math.min(all.size(), from + size);
        return map("list", new ArrayList<>(all.subList(from, to)), "lastPage", to >= all.size(),
                "total", all.size(), "pageNum", num, "pageSize", size);
    }

    /** An ordered JSON object from key/value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int parseInt(String s, int dflt) {
        try { return blank(s) ? dflt : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    private static Set<String> csv(String s) {
        if (blank(s)) return null;
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toSet());
    }

    private <T> List<T> sortedDesc(List<T> list, java.util.function.ToLongFunction<T> key) {
        list.sort(Comparator.comparingLong(key).reversed());
        return list;
    }

    // ---- accounts ----

    User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byEmail(String email) {
        if (blank(email)) return null;
        return users.values().stream().filter(u -> email.trim().equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    private User newUser(String email) {
        User u = new User();
        u.userId = nextId();
        u.email = email;
        u.created = now();
        u.invitationCode = "FB" + Integer.toString(Integer.parseInt(u.userId) * 7 + 1000, 36).toUpperCase(Locale.ROOT);
        users.put(u.userId, u);
        return u;
    }

    private static String displayName(User u) {
        if (!blank(u.userName)) return u.userName;
        if (!blank(u.nickName)) return u.nickName;
        return u.email == null ? u.userId : u.email.replaceAll("@.*", "");
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        return token;
    }

    private Map<String, Object> loginInfo(User u) {
        return map("token", newToken(u), "userId", u.userId, "status", u.status, "email", u.email,
                "userName", u.userName, "nickName", u.nickName, "avatar", u.avatar, "phone", u.phone,
                "invitationCode", u.invitationCode);
    }

    /** POST /v1/user/login {email, password, loginType 4}. */
    Object login(JsonObject b) {
        User u = byEmail(str(b, "email"));
        String pw = str(b, "password");
        if (u == null || u.password == null || !u.password.equals(pw)) throw fail("Incorrect email or password");
        return loginInfo(u);
    }

    /** POST /v1/user/register {registerType 6, outType, outId, email, nickName, avatar}: third-party sign-in. */
    Object registerThirdParty(JsonObject b) {
        if (!"6".equals(str(b, "registerType"))) throw fail("Unsupported registerType");
        String outType = need(str(b, "outType"), "outType"), outId = need(str(b, "outId"), "outId");
        User u = users.values().stream().filter(x -> outType.equals(x.outType) && outId.equals(x.outId))
                .findFirst().orElse(null);
        if (u == null) {
            u = byEmail(str(b, "email"));
            if (u == null) u = newUser(str(b, "email"));
            u.outType = outType;
            u.outId = outId;
            u.status = "";
        }
        if (blank(u.nickName)) u.nickName = str(b, "nickName");
        if (blank(u.avatar)) u.avatar = str(b, "avatar");
        return loginInfo(u);
    }

    /** POST /v1/user/verifyCode/send {type 2, target, checkType}: mails a code, returns its uniqueId. */
    Object sendCode(JsonObject b) {
        if (!"2".equals(str(b, "type"))) throw fail("Only email codes (type 2) are supported");
        String email = need(str(b, "target"), "Email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("Invalid email address");
        String checkType = need(str(b, "checkType"), "checkType");
        User u = byEmail(email);
        if ("register".equals(checkType)) {
            if (u != null && u.password != null) throw fail("This email is already registered");
        } else if ("resetPassword".equals(checkType)) {
            if (u == null || u.password == null) throw fail("This email is not registered");
        } else {
            throw fail("Unsupported checkType " + checkType);
        }
        Code c = new Code(email, checkType, String.format("%06d", random.nextInt(1_000_000)), now() + 10 * 60_000L);
        codes.add(c);
        outbox.add(new StubServer.Mail(email, "register".equals(checkType) ? "Your registration code" : "Your password reset code",
                "Your verification code is " + c.code + ". It is valid for 10 minutes.", c.code, checkType, time(now())));
        return c.uniqueId;
    }

    /** POST /v1/user/verifyCode/check {type, target, verifyCode, uniqueId, checkType}: returns a login. */
    Object checkCode(JsonObject b) {
        String email = need(str(b, "target"), "Email"), checkType = str(b, "checkType"), uid = str(b, "uniqueId");
        String given = need(str(b, "verifyCode"), "Verification code");
        Code c = null;
        for (Code x : codes) {
            if (x.target.equalsIgnoreCase(email) && x.checkType.equals(checkType) && (blank(uid) || x.uniqueId.equals(uid))) c = x;
        }
        if (c == null || c.used || c.expires < now()) throw fail("The verification code has expired, please get a new one");
        if (!c.code.equals(given.trim())) throw fail("Incorrect verification code");
        c.used = true;
        User u = byEmail(email);
        if ("register".equals(checkType)) {
            if (u != null && u.password != null) throw fail("This email is already registered");
            if (u == null) u = newUser(email);
            u.status = "incomplete";
        } else if (u == null) {
            throw fail("This email is not registered");
        }
        return loginInfo(u);
    }

    /** POST /v1/user/updateUserInfo {userName, phone, password, userType, invitationCode}. */
    Object updateUserInfo(User u, JsonObject b) {
        String name = need(str(b, "userName"), "User name"), pw = need(str(b, "password"), "Password");
        String code = str(b, "invitationCode");
        if (!blank(code) && distributionStatus == 0 && u.inviterId == null) {
            User inviter = users.values().stream().filter(x -> code.trim().equalsIgnoreCase(x.invitationCode))
                    .findFirst().orElse(null);
            if (inviter == null || inviter == u) throw fail("Invalid invitation code");
            u.inviterId = inviter.userId;
        }
        u.userName = name;
        u.password = pw;
        u.phone = str(b, "phone");
        if (blank(u.nickName)) u.nickName = name;
        u.status = "";
        return null;
    }

    /** POST /v1/user/password/reset {newPassword, retypePassword}: for the token's account. */
    Object resetPassword(User u, JsonObject b) {
        String pw = need(str(b, "newPassword"), "New password");
        if (!pw.equals(str(b, "retypePassword"))) throw fail("The two passwords do not match");
        u.password = pw;
        return null;
    }

    Object logout(String token) {
        tokens.remove(token);
        return null;
    }

    Object appVersion() {
        return map("versionCode", versionCode, "versionName", versionName, "versionContent", versionContent,
                "downloadUrl", downloadUrl, "mustFlag", mustFlag);
    }

    // ---- goods ----

    private Goods goods(String id) {
        Goods g = goods.get(id);
        if (g == null) throw fail("Goods not found");
        return g;
    }

    private int saleNum(Goods g) {
        return (int) orders.values().stream().filter(o -> o.goodsId.equals(g.id) && o.orderState != CANCEL).count();
    }

    private Order activeOrder(User u, Goods g) {
        if (u == null) return null;
        return orders.values().stream().filter(o -> o.userId.equals(u.userId) && o.goodsId.equals(g.id)
                && o.orderState != CANCEL).findFirst().orElse(null);
    }

    private static String pick(boolean zh, String en, String zhText) { return zh && !blank(zhText) ? zhText : en; }

    /** The goods fields that goods and orders share (GoodDetail / OrderDetail names). */
    private Map<String, Object> goodsFields(Goods g, boolean zh) {
        List<String> images = g.images.stream().map(i -> baseUrl + "/stub/img/" + i).collect(Collectors.toList());
        String name = pick(zh, g.name, g.nameZhCn);
        return map("releaseOrderId", g.id, "releaseOrderNo", "R" + g.id, "name", name, "displayName", name,
                "itemImage", images.isEmpty() ? null : images.get(0), "itemImageList", images, "itemVideoList", new ArrayList<>(),
                "price", g.price, "rewardAmount", g.rewardAmount, "commissionAmount", g.commissionAmount,
                "accountType", accountType(g.countryAbridge), "countryAbridge", g.countryAbridge,
                "platformType", g.platformType, "newbieTask", g.newbieTask, "discountCode", g.discountCode,
                "productDesc", pick(zh, g.productDesc, g.productDescZhCn),
                "evaluateRequire", pick(zh, g.evaluateRequire, g.evaluateRequireZhCn),
                "postageDesc", g.postageDesc, "sellingPoint", g.sellingPoint, "shopName", g.shopName,
                "outUrl", baseUrl + "/stub/shop/" + g.platformType + "/" + g.id);
    }

    private Map<String, Object> goodsView(Goods g, User u, boolean zh) {
        Order mine = activeOrder(u, g);
        Map<String, Object> m = map("id", g.id, "type", g.type, "launchNum", g.launchNum, "saleNum", saleNum(g),
                "launchStartTime", time(g.start), "launchEndTime", time(g.end), "systemTime", time(now()),
                "state", now() < g.start ? 0 : now() > g.end ? 2 : 1, "shareUrl", baseUrl + "/stub/share/" + g.id,
                "orderId", mine == null ? null : mine.id);
        m.putAll(goodsFields(g, zh));
        return m;
    }

    /** GET /v1/try/page {countryAbridge, type current|advance|newbieTask, pageNum, pageSize}. */
    Object goodsPage(User u, Map<String, String> q, boolean zh) {
        String c = country(q.get("countryAbridge")), type = need(q.get("type"), "type");
        Predicate<Goods> ofType;
        switch (type) {
            case "current": ofType = g -> "current".equals(g.type) && g.newbieTask == 0; break;
            case "advance": ofType = g -> "advance".equals(g.type); break;
            case "newbieTask": ofType = g -> g.newbieTask == 1; break;
            default: throw fail("Unknown type " + type);
        }
        List<Object> list = goods.values().stream().filter(g -> g.countryAbridge.equals(c)).filter(ofType)
                .map(g -> goodsView(g, u, zh)).collect(Collectors.toList());
        return page(list, q);
    }

    Object goodsDetail(User u, String id, boolean zh) { return goodsView(goods(id), u, zh); }

    /** GET /v1/try/{id}/remind: true when newly set; false (with the reason) when already set. */
    Object remind(User u, String id) {
        Goods g = goods(id);
        if (!reminds.add(u.userId + "/" + g.id)) return new Reply(false, "You will already be reminded about this goods");
        return new Reply(true, "We will remind you when it is available");
    }

    // ---- orders ----

    private Order order(User u, String id) {
        Order o = orders.get(id);
        if (o == null || (u != null && !o.userId.equals(u.userId))) throw fail("Order not found");
        return o;
    }

    private Map<String, Object> orderView(Order o, boolean zh) {
        Goods g = goods.get(o.goodsId);
        User u = users.get(o.userId);
        List<Object> reports = o.reportUrls.stream().map(url -> map("orderId", o.id, "tryReportUrl", url)).collect(Collectors.toList());
        Map<String, Object> m = map("id", o.id, "orderNo", o.orderNo, "userId", o.userId, "email", u.email,
                "nickName", u.nickName, "userName", u.userName, "phone", u.phone,
                "releaseOrderDetailId", g.id, "itemId", g.id, "itemNum", 1, "orderState", o.orderState,
                "outOrderId", o.outOrderId, "timeTag", time(o.created), "createTime", time(o.created),
                "updateTime", time(o.updated), "auditStatus", o.auditStatus, "auditDesc", o.auditDesc,
                "auditTime", o.auditAt == 0 ? null : time(o.auditAt), "payTime", o.payAt == 0 ? null : time(o.payAt),
                "orderTryReportUrlList", new ArrayList<>(o.reportUrls), "orderTryReportList", reports);
        m.putAll(goodsFields(g, zh));
        return m;
    }

    private boolean hasNewbieOrder(User u) {
        return orders.values().stream().anyMatch(o -> o.userId.equals(u.userId) && o.orderState != CANCEL
                && goods.get(o.goodsId).newbieTask == 1);
    }

    Object validNewbieTask(User u) { return !hasNewbieOrder(u); }

    /** POST /v1/order/{goodsId}/createOrder. */
    Object createOrder(User u, String goodsId, boolean zh) {
        Goods g = goods(goodsId);
        long now = now();
        if (!blank(u.status)) throw fail("Please complete your account information first");
        if (!"current".equals(g.type) || now < g.start) throw fail("This trial has not started yet");
        if (now > g.end) throw fail("This trial has ended");
        if (activeOrder(u, g) != null) throw fail("You have already applied for this goods");
        if (saleNum(g) >= g.launchNum) throw fail("This goods is sold out");
        if (g.newbieTask == 1 && hasNewbieOrder(u)) throw fail("A newcomer goods can be applied for only once");
        Order o = new Order(nextId(), u.userId, g, now);
        o.orderNo = "FB" + today().toString().replace("-", "") + o.id;
        orders.put(o.id, o);
        return orderView(o, zh);
    }

    /** GET /v1/order/page {pageNum, pageSize, orderStateList "1, 2"}: the user's orders, newest first. */
    Object ordersPage(User u, Map<String, String> q, boolean zh) {
        Set<String> states = csv(q.get("orderStateList"));
        List<Order> mine = orders.values().stream().filter(o -> o.userId.equals(u.userId))
                .filter(o -> states == null || states.contains(String.valueOf(o.orderState)))
                .collect(Collectors.toList());
        sortedDesc(mine, o -> Long.parseLong(o.id));   // ids grow with time
        return page(mine.stream().map(o -> orderView(o, zh)).collect(Collectors.toList()), q);
    }

    Object orderDetail(User u, String id, boolean zh) { return orderView(order(u, id), zh); }

    /** POST /v1/order/{id}/{outOrderId}/enterOutOrderNo: the shop's order number; waits for review next. */
    Object enterOutOrderNo(User u, String id, String outOrderId, boolean zh) {
        Order o = order(u, id);
        String no = need(outOrderId, "Order number");
        if (o.orderState != WAIT_ORDER && o.orderState != WAIT_EVALUATION) throw fail("The order number can no longer be changed");
        if (orders.values().stream().anyMatch(x -> x != o && no.equals(x.outOrderId) && x.orderState != CANCEL)) {
            throw fail("This order number has already been used");
        }
        o.outOrderId = no;
        o.orderState = WAIT_EVALUATION;
        o.updated = now();
        return orderView(o, zh);
    }

    /** GET /v1/order/{id}/confirmReceipt: true once the shop order number is in and the order waits for the report. */
    Object confirmReceipt(User u, String id) {
        Order o = order(u, id);
        if (o.orderState != WAIT_EVALUATION || blank(o.outOrderId)) return false;
        o.receiptConfirmed = true;
        o.updated = now();
        return true;
    }

    /** POST /v1/order/uploadTryReport {orderId, tryReportUrlList}: goes to review. */
    Object uploadTryReport(User u, JsonObject b, boolean zh) {
        Order o = order(u, need(str(b, "orderId"), "orderId"));
        if (o.orderState == WAIT_EVALUATION && !o.receiptConfirmed) throw fail("Please confirm receipt first");
        if (o.orderState != WAIT_EVALUATION && o.orderState != AUDIT_NOT_PASS) throw fail("This order does not take a report now");
        JsonArray urls = b.has("tryReportUrlList") && b.get("tryReportUrlList").isJsonArray()
                ? b.getAsJsonArray("tryReportUrlList") : new JsonArray();
        List<String> list = new ArrayList<>();
        urls.forEach(e -> { if (!e.isJsonNull() && !blank(e.getAsString())) list.add(e.getAsString()); });
        if (list.isEmpty()) throw fail("Please upload the trial report pictures");
        o.reportUrls = list;
        o.orderState = WAIT_AUDIT;
        o.auditDesc = null;
        o.updated = now();
        return orderView(o, zh);
    }

    /** GET /v1/order/countGroupByState: {"0": n, ..., "6": n}. */
    Object countByState(User u) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (int s = WAIT_ORDER; s <= CANCEL; s++) m.put(String.valueOf(s), 0);
        orders.values().stream().filter(o -> o.userId.equals(u.userId))
                .forEach(o -> m.merge(String.valueOf(o.orderState), 1, Integer::sum));
        return m;
    }

    // ---- admin actions on orders ----

    private Order adminOrder(String id, int expected) {
        Order o = orders.get(id);
        if (o == null) throw fail("Order not found: " + id);
        if (o.orderState != expected) throw fail("Order " + id + " is in state " + o.orderState + ", not " + expected);
        return o;
    }

    /** Review of a report: pass -> PAY_IN (refund coming in 3 days), else AUDIT_NOT_PASS with the reason. */
    void audit(String orderId, boolean pass, String reason) {
        Order o = adminOrder(orderId, WAIT_AUDIT);
        o.auditAt = o.updated = now();
        if (!pass) {
            o.orderState = AUDIT_NOT_PASS;
            o.auditStatus = 2;
            o.auditDesc = blank(reason) ? "The pictures do not meet the requirements" : reason;
            return;
        }
        o.orderState = PAY_IN;
        o.auditStatus = 1;
        o.payAt = now() + 3 * DAY;
        Goods g = goods.get(o.goodsId);
        User buyer = users.get(o.userId);
        User first = buyer.inviterId == null ? null : users.get(buyer.inviterId);
        if (first != null) incomes.add(new Income(nextId(), first, displayName(buyer), "first", o, g, firstPercent, now()));
        User second = first == null || first.inviterId == null ? null : users.get(first.inviterId);
        if (second != null) incomes.add(new Income(nextId(), second, displayName(buyer), "second", o, g, secondPercent, now()));
    }

    /** Pays a reviewed order: price (and reward) into the buyer's wallet, income to the inviters. */
    void pay(String orderId) {
        Order o = adminOrder(orderId, PAY_IN);
        Goods g = goods.get(o.goodsId);
        o.orderState = COMPLETE;
        o.payAt = o.updated = now();
        credit(o.userId, o.countryAbridge, "06", g.price, "Refund: " + g.name, o.orderNo);
        if (g.rewardAmount > 0) credit(o.userId, o.countryAbridge, "09", g.rewardAmount, "Reward: " + g.name, o.orderNo);
        for (Income i : incomes) {
            if (i.orderId.equals(o.id) && "WAIT".equals(i.settledStatus)) {
                i.settledStatus = "SETTLED";
                i.settledAt = now();
                i.settledTime = time(i.settledAt);
                credit(i.ownerId, i.country, "08", i.incomeAmount, "Team income: " + i.personName, o.orderNo);
            }
        }
    }

    void cancel(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || (o.orderState != WAIT_ORDER && o.orderState != WAIT_EVALUATION)) throw fail("Order cannot be cancelled: " + orderId);
        o.orderState = CANCEL;
        o.updated = now();
    }

    List<String> orderIds(String email) {
        User u = byEmail(email);
        return orders.values().stream().filter(o -> u != null && o.userId.equals(u.userId)).map(o -> o.id).collect(Collectors.toList());
    }

    // ---- wallet ----

    private Wallet wallet(String userId, String country) {
        return wallets.computeIfAbsent(userId + "/" + country, k -> new Wallet());
    }

    private Flow flow(String userId, String country, String type, double amount, String status, String remark) {
        Wallet w = wallet(userId, country);
        Flow f = new Flow(nextId(), userId, country, type, amount, status, remark, now());
        f.beforeBalance = money(w.disposable + w.frozen);
        flows.add(f);
        return f;
    }

    /** Adds money to a wallet with a flow: 06 refund, 08 team income, 09 reward. */
    void credit(String userId, String country, String type, double amount, String remark, String orderNo) {
        Flow f = flow(userId, country, type, amount, "SUCC", remark);
        f.orderNo = orderNo;
        Wallet w = wallet(userId, country);
        w.disposable = money(w.disposable + amount);
        f.balance = money(w.disposable + w.frozen);
    }

    /** MyWallet: balance = disposable + frozen (withdrawals in review); payinBalance = refunds coming. */
    Object walletView(User u, String countryParam) {
        String c = country(countryParam);
        Wallet w = wallet(u.userId, c);
        double coming = orders.values().stream().filter(o -> o.userId.equals(u.userId) && o.countryAbridge.equals(c)
                && o.orderState == PAY_IN).mapToDouble(o -> goods.get(o.goodsId).price + goods.get(o.goodsId).rewardAmount).sum();
        return map("userName", displayName(u), "countryAbridge", c, "accountType", accountType(c),
                "balance", money(w.disposable + w.frozen), "disposable", w.disposable, "frozen", w.frozen,
                "payinBalance", money(coming), "exchangeRate", CNY_RATES.get(c),
                "preAccountBindCardId", w.preAccountBindCardId, "bindCardList", cardsOf(u, c));
    }

    /** GET /v1/wallet/flow/page {countryAbridge, statusList, changeTypeList, pageNum, pageSize}. */
    Object flowPage(User u, Map<String, String> q) {
        String c = country(q.get("countryAbridge"));
        Set<String> status = csv(q.get("statusList")), types = csv(q.get("changeTypeList"));
        List<Flow> list = flows.stream().filter(f -> f.userId.equals(u.userId) && f.country.equals(c))
                .filter(f -> status == null || status.contains(f.status))
                .filter(f -> types == null || types.contains(f.changeType)).collect(Collectors.toList());
        return page(sortedDesc(list, f -> Long.parseLong(f.id)), q);
    }

    /** GET /v1/wallet/frozen/page {payStatus PAYING|PAID, countryAbridge}: refunds coming / received. */
    Object frozenPage(User u, Map<String, String> q) {
        String c = country(q.get("countryAbridge"));
        int state = "PAID".equalsIgnoreCase(q.get("payStatus")) ? COMPLETE : PAY_IN;
        List<Order> list = orders.values().stream().filter(o -> o.userId.equals(u.userId) && o.countryAbridge.equals(c)
                && o.orderState == state).collect(Collectors.toList());
        sortedDesc(list, o -> o.payAt);
        List<Object> rows = new ArrayList<>();
        for (Order o : list) {
            Goods g = goods.get(o.goodsId);
            rows.add(map("id", o.id, "orderNo", o.orderNo, "name", g.name, "payAmount", money(g.price + g.rewardAmount),
                    "accountType", accountType(c), "payTime", time(o.payAt), "payStatus", state == COMPLETE ? "PAID" : "PAYING"));
        }
        return page(rows, q);
    }

    /** POST /v1/wallet/withdrawalAudit {accountBindCardId, withdrawalAmount, countryAbridge}. */
    Object withdraw(User u, JsonObject b) {
        Card card = cards.get(str(b, "accountBindCardId"));
        if (card == null || !card.userId.equals(u.userId)) throw fail("Please choose a pay account");
        String c = country(blank(str(b, "countryAbridge")) ? card.countryAbridge : str(b, "countryAbridge"));
        if (!c.equals(card.countryAbridge)) throw fail("This pay account belongs to another country");
        double amount;
        try { amount = money(Double.parseDouble(need(str(b, "withdrawalAmount"), "Amount"))); } catch (NumberFormatException e) { throw fail("Invalid amount"); }
        Wallet w = wallet(u.userId, c);
        if (amount <= 0) throw fail("The amount must be greater than 0");
        if (amount > w.disposable) throw fail("The amount exceeds your withdrawable balance");
        Flow f = flow(u.userId, c, "07", amount, "FROZEN", "Withdrawal to " + card.showName);
        f.cardId = card.id;
        f.orderNo = "W" + f.id;
        w.disposable = money(w.disposable - amount);
        w.frozen = money(w.frozen + amount);
        w.preAccountBindCardId = card.id;
        f.balance = money(w.disposable + w.frozen);
        return null;
    }

    private Flow pendingWithdrawal(String flowId) {
        Flow f = flows.stream().filter(x -> x.id.equals(flowId) && "07".equals(x.changeType)).findFirst().orElse(null);
        if (f == null || !"FROZEN".equals(f.status)) throw fail("No withdrawal in review: " + flowId);
        return f;
    }

    /** Admin: the withdrawal was paid out (status SUCC). */
    void approveWithdrawal(String flowId) {
        Flow f = pendingWithdrawal(flowId);
        Wallet w = wallet(f.userId, f.country);
        w.frozen = money(w.frozen - f.tradeAmount);
        f.status = "SUCC";
        f.updateTime = time(now());
    }

    /** Admin: the withdrawal was refused (status FAIL), the amount goes back to the disposable balance. */
    void rejectWithdrawal(String flowId) {
        Flow f = pendingWithdrawal(flowId);
        Wallet w = wallet(f.userId, f.country);
        w.frozen = money(w.frozen - f.tradeAmount);
        w.disposable = money(w.disposable + f.tradeAmount);
        f.status = "FAIL";
        f.updateTime = time(now());
    }

    List<String> withdrawalIds(String email) {
        User u = byEmail(email);
        return flows.stream().filter(f -> u != null && f.userId.equals(u.userId) && "07".equals(f.changeType))
                .map(f -> f.id).collect(Collectors.toList());
    }

    // ---- pay accounts ----

    /** GET /v1/wallet/getBankTypeSetting: bank card in the first group, wallets in the second. */
    Object bankTypes() {
        String[][] rows = {{"BANK", "添加银行卡", "Add Bank Card", "1"}, {"Paypal", "绑定PayPal", "Add PayPal", "0"},
                {"Gcash", "绑定GCash", "Add GCash", "0"}, {"eWallet", "绑定电子钱包", "Add eWallet", "0"},
                {"WX", "绑定微信支付", "Add Wechat payment", "0"}, {"ZFB", "绑定支付宝", "Add Alipay", "0"}};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            list.add(map("bankType", rows[i][0], "bankCode", rows[i][0], "bankName", rows[i][1],
                    "bankNameEnUs", rows[i][2], "firstFlag", Integer.parseInt(rows[i][3]), "sort", i + 1));
        }
        return list;
    }

    List<Card> cardsOf(User u, String country) {
        return cards.values().stream().filter(c -> c.userId.equals(u.userId) && c.countryAbridge.equals(country))
                .collect(Collectors.toList());
    }

    Object cardList(User u, String country) { return cardsOf(u, country(country)); }

    void removeCard(String id) { cards.remove(id); }

    /** POST /v1/wallet/bindCard (BindCardReqDto). */
    Object bindCard(User u, JsonObject b) {
        Card c = new Card();
        c.id = nextId();
        c.userId = c.accountId = u.userId;
        c.countryAbridge = country(str(b, "countryAbridge"));
        c.createTime = time(now());
        fillCard(c, b);
        cards.put(c.id, c);
        return null;
    }

    /** POST /v1/wallet/{id}/updateCard (BindCardReqDto): the fields sent replace the stored ones. */
    Object updateCard(User u, String id, JsonObject b) {
        Card c = cards.get(id);
        if (c == null || !c.userId.equals(u.userId)) throw fail("Pay account not found");
        fillCard(c, b);
        return null;
    }

    private void fillCard(Card c, JsonObject b) {
        c.bankType = orKeep(b, "bankType", c.bankType);
        c.bankAccount = orKeep(b, "bankAccount", c.bankAccount);
        c.bankName = orKeep(b, "bankName", c.bankName);
        c.userName = orKeep(b, "userName", c.userName);
        c.nickName = orKeep(b, "nickName", c.nickName);
        c.phone = orKeep(b, "phone", c.phone);
        c.idType = orKeep(b, "idType", c.idType);
        c.collectionCodeSrc = orKeep(b, "collectionCodeSrc", c.collectionCodeSrc);
        need(c.bankType, "Pay type");
        boolean known = ((List<?>) bankTypes()).stream().anyMatch(t -> c.bankType.equalsIgnoreCase((String) ((Map<?, ?>) t).get("bankType")));
        if (!known) throw fail("Unknown pay type " + c.bankType);
        if ("BANK".equalsIgnoreCase(c.bankType)) {
            need(c.bankName, "Bank name");
            need(c.userName, "Account holder");
        }
        if (blank(c.bankAccount) && blank(c.collectionCodeSrc)) throw fail("Please enter the account or upload the pay code");
        c.bankCode = c.bankType;
        String acc = c.bankAccount == null ? "" : c.bankAccount;
        c.showName = (blank(c.bankName) ? c.bankType : c.bankName) + (acc.length() > 4 ? " (" + acc.substring(acc.length() - 4) + ")" : acc.isEmpty() ? "" : " (" + acc + ")");
        c.updateTime = time(now());
    }

    // ---- distribution ----

    private List<Income> incomesOf(User u, String country) {
        return incomes.stream().filter(i -> i.ownerId.equals(u.userId) && (country == null || i.country.equals(country)))
                .collect(Collectors.toList());
    }

    private List<User> members(User u, String level) {
        if ("first".equals(level)) return users.values().stream().filter(x -> u.userId.equals(x.inviterId)).collect(Collectors.toList());
        return users.values().stream().filter(x -> x.inviterId != null && users.get(x.inviterId) != null
                && u.userId.equals(users.get(x.inviterId).inviterId)).collect(Collectors.toList());
    }

    private LocalDate today() { return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate(); }
    private static long startOf(LocalDate d) { return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); }
    private long startOfToday() { return startOf(today()); }
    private long startOfMonth() { return startOf(today().withDayOfMonth(1)); }

    private double settledSince(List<Income> list, long from, long to) {
        return money(list.stream().filter(i -> "SETTLED".equals(i.settledStatus) && i.settledAt >= from && i.settledAt < to)
                .mapToDouble(i -> i.incomeAmount).sum());
    }

    /** GET /v1/distribution/distributionSetting: the rules, and the user's code and income when logged in. */
    Object distributionSetting(User u, String countryHeader) {
        long first = Math.round(firstPercent * 100), second = Math.round(secondPercent * 100);
        Map<String, Object> m = map("status", distributionStatus, "firstPercent", firstPercent, "secondPercent", secondPercent,
                "ruleZhCn", "1. 邀请好友注册并完成试用，可获得其试用商品价格 " + first + "% 的收益。\n2. 好友再邀请的人完成试用，可获得 "
                        + second + "% 的收益。\n3. 收益在订单返款后结算到钱包。",
                "ruleEnUs", "1. Invite friends: when they finish a trial you earn " + first + "% of the goods price.\n"
                        + "2. When people they invite finish a trial you earn " + second + "%.\n"
                        + "3. Income is settled into your wallet once the order is refunded.",
                "shareTitle", "Try goods for free", "shareDesc", "Join me and get your purchases refunded.",
                "countryAbridge", blank(countryHeader) ? null : country(countryHeader).toLowerCase(Locale.ROOT),   // as the app sends it
                "shareUrl", baseUrl + "/stub/invite");
        if (u == null) return m;
        Map<String, Object> stats = incomeStatistics(u, countryHeader);
        int firstCount = members(u, "first").size(), secondCount = members(u, "second").size();
        m.putAll(map("invitationCode", u.invitationCode, "firstCount", firstCount, "secondCount", secondCount,
                "total", firstCount + secondCount, "yesterdayIncome", stats.get("yesterdayIncome"),
                "sevendayIncome", stats.get("sevenDayIncome"), "monthIncome", stats.get("monthIncome"),
                "totalIncome", stats.get("totalIncome"), "shareUrl", baseUrl + "/stub/invite?code=" + u.invitationCode));
        return m;
    }

    /** GET /v1/distribution/incomeList {settledStatus, pageNum, pageSize}: latest incomes of everyone (a plain list). */
    Object incomeList(Map<String, String> q) {
        String status = q.getOrDefault("settledStatus", "SETTLED");
        List<Income> list = incomes.stream().filter(i -> status.equals(i.settledStatus)).collect(Collectors.toList());
        return page(sortedDesc(list, i -> Math.max(i.settledAt, i.created)), q).get("list");
    }

    /** GET /v1/distribution/incomeStatistics(ForCenter): the user's income totals and per-platform figures. */
    Map<String, Object> incomeStatistics(User u, String countryHeader) {
        String c = countryOrAll(countryHeader);
        List<Income> mine = incomesOf(u, c);
        Map<String, Map<String, Object>> byPlatform = new LinkedHashMap<>();
        for (Income i : mine) {
            Map<String, Object> p = byPlatform.computeIfAbsent(i.platformType,
                    k -> map("platformType", k, "orderCount", 0, "settledAmount", 0.0, "unsettledAmount", 0.0));
            p.put("orderCount", (Integer) p.get("orderCount") + 1);
            String key = "SETTLED".equals(i.settledStatus) ? "settledAmount" : "unsettledAmount";
            p.put(key, money((Double) p.get(key) + i.incomeAmount));
        }
        double total = settledSince(mine, 0, Long.MAX_VALUE);
        long today = startOfToday(), others = users.size() - 1;
        long below = users.values().stream().filter(x -> x != u && settledSince(incomesOf(x, c), 0, Long.MAX_VALUE) < total).count();
        return map("totalIncome", total, "yesterdayIncome", settledSince(mine, today - DAY, today),
                "sevenDayIncome", settledSince(mine, now() - 7 * DAY, Long.MAX_VALUE),
                "monthIncome", settledSince(mine, startOfMonth(), Long.MAX_VALUE),
                "incomeRankPercent", others == 0 ? 0.0 : money((double) below / others),
                "incomeStatisticsList", new ArrayList<>(byPlatform.values()));
    }

    /** GET /v1/distribution/incomeDetailPage {platformType, settledStatus SETTLED|WAIT, pageNum, pageSize}. */
    Object incomeDetailPage(User u, Map<String, String> q) {
        String platform = q.get("platformType"), status = q.get("settledStatus");
        List<Income> list = incomesOf(u, null).stream().filter(i -> blank(platform) || platform.equalsIgnoreCase(i.platformType))
                .filter(i -> blank(status) || status.equals(i.settledStatus)).collect(Collectors.toList());
        return page(sortedDesc(list, i -> Math.max(i.settledAt, i.created)), q);
    }

    /** GET /v1/distribution/personStatistics: invited members (first + second level). */
    Object personStatistics(User u) {
        List<User> all = new ArrayList<>(members(u, "first"));
        int first = all.size();
        all.addAll(members(u, "second"));
        long today = startOfToday();
        return map("firstCount", first, "secondCount", all.size() - first, "total", all.size(),
                "yesterdayCount", all.stream().filter(x -> x.created >= today - DAY && x.created < today).count(),
                "monthCount", all.stream().filter(x -> x.created >= startOfMonth()).count());
    }

    /** GET /v1/distribution/personPage {personType first|second, pageNum, pageSize}. */
    Object personPage(User u, Map<String, String> q) {
        List<User> list = members(u, "first".equals(q.get("personType")) ? "first" : "second");
        sortedDesc(list, x -> x.created);
        List<Object> rows = new ArrayList<>();
        for (User x : list) rows.add(map("userId", x.userId, "userName", displayName(x), "createTime", time(x.created)));
        return page(rows, q);
    }

    // ---- test helpers ----

    List<StubServer.Mail> outbox(String email) {
        return outbox.stream().filter(m -> email == null || m.to.equalsIgnoreCase(email)).collect(Collectors.toList());
    }

    /** A complete email account, as if registered through the app. */
    User createAccount(String email, String password, String userName, String invitationCode) {
        if (byEmail(email) != null) throw fail("This email is already registered");
        User u = newUser(email);
        JsonObject b = new JsonObject();
        b.addProperty("userName", userName);
        b.addProperty("password", password);
        b.addProperty("invitationCode", invitationCode);
        try {
            updateUserInfo(u, b);
        } catch (Fail e) {
            users.remove(u.userId);
            throw e;
        }
        return u;
    }
}
