// Stands in for the app's server and its OSS bucket (neither exists here): a small HTTP server
// on the loopback address that answers the app's /v1/... calls with the {"code","msg","data"}
// envelope, hands out OSS tokens, stores PUT objects, and offers /stub/... admin pages for tests.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's API and an OSS bucket from one in-memory state behind one lock. On the OSS
 * side, objects live only in memory for the life of the process and no request signature is
 * checked, whereas OSS keeps objects durably and verifies the signature of every signed request.
 */
public final class StubServer {

    /** The envelope code of a successful answer (what BaseResponse.isResponseOk accepts). */
    public static final String OK = "200";
    /** The envelope code for a missing, unknown or logged-out token (ResponseChecker: login expired). */
    public static final String LOGIN_EXPIRED = "100006";
    public static final String BUCKET = "freeback-prod";
    private static final List<String> BUCKETS = List.of("freeback-prod", "freeback-test");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Shop shop;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Map<String, String> objectTypes = new LinkedHashMap<>();
    private final Set<String> ossTokens = new HashSet<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, Integer> faults = new LinkedHashMap<>();
    private final Map<String, String> answers = new LinkedHashMap<>();

    private StubServer(int port, Path seed) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
        shop = new Shop(baseUrl, seed);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        routes();
    }

    /** Starts the server on the loopback address; port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port, seedFile());
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start: " + e, e);
        }
    }

    /** The goods seed: system property stubserver.goods, else stubs/server/goods.json from the working directory up. */
    static Path seedFile() {
        String prop = System.getProperty("stubserver.goods");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/goods.json");
            if (Files.isRegularFile(p)) return p;
        }
        throw new IllegalStateException("stubs/server/goods.json not found; set -Dstubserver.goods=<path>");
    }

    public int port() { return http.getAddress().getPort(); }

    /** "http://<loopback address>:<port>", no trailing slash: what RetrofitClient.setBaseUrl takes. */
    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- Java API for tests (the same actions as the /stub/... pages) ----

    /** One mail the server "sent" (verification codes); also served by GET /stub/mail?email=... */
    public static final class Mail {
        public final String to, subject, text, code, checkType, time;
        Mail(String to, String subject, String text, String code, String checkType, String time) {
            this.to = to; this.subject = subject; this.text = text; this.code = code; this.checkType = checkType; this.time = time;
        }
    }

    /** The last verification code mailed to this address, or null. */
    public synchronized String lastCode(String email) {
        List<Mail> mails = shop.outbox(email);
        return mails.isEmpty() ? null : mails.get(mails.size() - 1).code;
    }

    /** Mails sent to this address (all mails when null), oldest first. */
    public synchronized List<Mail> outbox(String email) { return shop.outbox(email); }

    /** Creates a complete email account; invitationCode may be null. Returns its userId. */
    public synchronized String createAccount(String email, String password, String userName, String invitationCode) {
        return shop.createAccount(email, password, userName, invitationCode).userId;
    }

    /** A new login token for the account (as POST /v1/user/login gives), for the Access-Token header. */
    public synchronized String tokenFor(String email) {
        Shop.User u = shop.byEmail(email);
        if (u == null) throw new IllegalArgumentException("no account " + email);
        return shop.newToken(u);
    }

    /** The account's own invitation code, or null when there is no such account. */
    public synchronized String invitationCode(String email) {
        Shop.User u = shop.byEmail(email);
        return u == null ? null : u.invitationCode;
    }

    /** The account's order ids, oldest first. */
    public synchronized List<String> orderIds(String email) { return shop.orderIds(email); }

    /** Review of an uploaded try report: pass -> PAY_IN, else AUDIT_NOT_PASS with the reason. */
    public synchronized void auditOrder(String orderId, boolean pass, String reason) { shop.audit(orderId, pass, reason); }

    /** Pays a PAY_IN order: refund (06) and reward (09) into the wallet, team income (08) to the inviters. */
    public synchronized void payOrder(String orderId) { shop.pay(orderId); }

    public synchronized void cancelOrder(String orderId) { shop.cancel(orderId); }

    /** Adds money to a wallet (change type 06 refund, 08 team income or 09 reward). */
    public synchronized void credit(String email, String country, String changeType, double amount, String remark) {
        Shop.User u = shop.byEmail(email);
        if (u == null) throw new IllegalArgumentException("no account " + email);
        shop.credit(u.userId, Shop.country(country), changeType, amount, remark, null);
    }

    /** The account's withdrawal ids (wallet flow ids), oldest first. */
    public synchronized List<String> withdrawalIds(String email) { return shop.withdrawalIds(email); }

    public synchronized void approveWithdrawal(String id) { shop.approveWithdrawal(id); }

    public synchronized void rejectWithdrawal(String id) { shop.rejectWithdrawal(id); }

    /** Removes a pay account, as support would on the user's request. */
    public synchronized void removeCard(String id) { shop.removeCard(id); }

    /** What GET /v1/user/getAppVersion answers. */
    public synchronized void setAppVersion(int versionCode, String versionName, String versionContent, boolean mustFlag) {
        shop.versionCode = versionCode;
        shop.versionName = versionName;
        shop.versionContent = versionContent;
        shop.mustFlag = mustFlag;
    }

    /** Distribution setting status: 0 enables invitations (the invite tab), anything else disables them. */
    public synchronized void setDistributionStatus(int status) { shop.distributionStatus = status; }

    /** Moves the server clock (goods launch times, "yesterday"/"month" statistics). */
    public synchronized void shiftClock(long millis) { shop.shiftClock(millis); }

    /** The next `times` requests to this path (e.g. "/v1/wallet/flow/page") answer HTTP 500, as a server fault would. */
    public synchronized void fail(String path, int times) { faults.put(path, times); }

    /** The next request to this path answers success with this data (JSON, e.g. "null"), whatever the server holds. */
    public synchronized void answer(String path, String data) { answers.put(path, data); }

    private synchronized boolean faulty(String path) {
        Integer left = faults.get(path);
        if (left == null || left <= 0) return false;
        faults.put(path, left - 1);
        return true;
    }

    /** The API requests answered so far, oldest first: "METHOD /path?query" as sent. */
    public synchronized List<String> requests() { return new ArrayList<>(requests); }

    /** An object stored through the OSS PUT, or null. */
    public synchronized byte[] object(String bucket, String key) { return objects.get(bucket + "/" + key); }

    // ---- routes ----

    private static final class Route {
        final String method; final Pattern path; final boolean login; final Function<Req, Object> handler;
        Route(String method, String path, boolean login, Function<Req, Object> handler) {
            this.method = method; this.path = Pattern.compile(path.replace("{}", "([^/]+)")); this.login = login; this.handler = handler;
        }
    }

    /** A route: "{}" stands for one path segment (r.arg(1), r.arg(2)); login = needs a valid Access-Token. */
    private void on(String method, String path, boolean login, Function<Req, Object> handler) {
        routes.add(new Route(method, path, login, handler));
    }

    private void routes() {
        on("POST", "/v1/user/login", false, r -> shop.login(r.body()));
        on("POST", "/v1/user/register", false, r -> shop.registerThirdParty(r.body()));
        on("POST", "/v1/user/verifyCode/send", false, r -> shop.sendCode(r.body()));
        on("POST", "/v1/user/verifyCode/check", false, r -> shop.checkCode(r.body()));
        on("POST", "/v1/user/updateUserInfo", true, r -> shop.updateUserInfo(r.user, r.body()));
        on("POST", "/v1/user/password/reset", true, r -> shop.resetPassword(r.user, r.body()));
        on("POST", "/v1/user/logout", true, r -> shop.logout(r.token));
        on("GET", "/v1/user/getAppVersion", false, r -> shop.appVersion());

        on("GET", "/v1/try/page", false, r -> shop.goodsPage(r.user, r.q, r.zh));
        on("GET", "/v1/try/{}/releaseOrderDetail", false, r -> shop.goodsDetail(r.user, r.arg(1), r.zh));
        on("GET", "/v1/try/{}/remind", true, r -> shop.remind(r.user, r.arg(1)));

        on("GET", "/v1/order/validNewbieTask", true, r -> shop.validNewbieTask(r.user));
        on("POST", "/v1/order/{}/createOrder", true, r -> shop.createOrder(r.user, r.arg(1), r.zh));
        on("GET", "/v1/order/page", true, r -> shop.ordersPage(r.user, r.q, r.zh));
        on("GET", "/v1/order/{}/orderDetail", true, r -> shop.orderDetail(r.user, r.arg(1), r.zh));
        on("POST", "/v1/order/{}/{}/enterOutOrderNo", true, r -> shop.enterOutOrderNo(r.user, r.arg(1), r.arg(2), r.zh));
        on("GET", "/v1/order/{}/confirmReceipt", true, r -> shop.confirmReceipt(r.user, r.arg(1)));
        on("POST", "/v1/order/uploadTryReport", true, r -> shop.uploadTryReport(r.user, r.body(), r.zh));
        on("GET", "/v1/order/countGroupByState", true, r -> shop.countByState(r.user));

        on("GET", "/v1/wallet/myWallet", true, r -> shop.walletView(r.user, r.q.getOrDefault("countryAbridge", r.country)));
        on("GET", "/v1/wallet/flow/page", true, r -> shop.flowPage(r.user, r.q));
        on("GET", "/v1/wallet/frozen/page", true, r -> shop.frozenPage(r.user, r.q));
        on("POST", "/v1/wallet/{}/toWithdrawalAudit", true, r -> shop.walletView(r.user, r.arg(1)));
        on("POST", "/v1/wallet/withdrawalAudit", true, r -> shop.withdraw(r.user, r.body()));
        on("GET", "/v1/wallet/getBankTypeSetting", false, r -> shop.bankTypes());
        on("GET", "/v1/wallet/{}/cardList", true, r -> shop.cardList(r.user, r.arg(1)));
        on("POST", "/v1/wallet/bindCard", true, r -> shop.bindCard(r.user, r.body()));
        on("POST", "/v1/wallet/{}/updateCard", true, r -> shop.updateCard(r.user, r.arg(1), r.body()));

        on("GET", "/v1/distribution/distributionSetting", false, r -> shop.distributionSetting(r.user, r.country));
        on("GET", "/v1/distribution/incomeList", false, r -> shop.incomeList(r.q));
        on("GET", "/v1/distribution/incomeStatistics", true, r -> shop.incomeStatistics(r.user, r.country));
        on("GET", "/v1/distribution/incomeStatisticsForCenter", true, r -> shop.incomeStatistics(r.user, r.country));
        on("GET", "/v1/distribution/incomeDetailPage", true, r -> shop.incomeDetailPage(r.user, r.q));
        on("GET", "/v1/distribution/personStatistics", true, r -> shop.personStatistics(r.user));
        on("GET", "/v1/distribution/personPage", true, r -> shop.personPage(r.user, r.q));

        // admin pages (GET or POST), answered with the same envelope
        on("*", "/stub/mail", false, r -> shop.outbox(r.q.get("email")));
        on("*", "/stub/order/{}/audit", false, r -> {
            shop.audit(r.arg(1), !"false".equals(r.q.get("pass")), r.q.get("reason"));
            return null;
        });
        on("*", "/stub/order/{}/pay", false, r -> { shop.pay(r.arg(1)); return null; });
        on("*", "/stub/order/{}/cancel", false, r -> { shop.cancel(r.arg(1)); return null; });
        on("*", "/stub/withdrawal/{}/approve", false, r -> { shop.approveWithdrawal(r.arg(1)); return null; });
        on("*", "/stub/withdrawal/{}/reject", false, r -> { shop.rejectWithdrawal(r.arg(1)); return null; });
    }

    /** One API request: query, path arguments, body, caller. */
    private static final class Req {
        Map<String, String> q;
        Matcher args;
        String rawBody, token, country;
        Shop.User user;
        boolean zh;
        String arg(int i) { return decode(args.group(i)); }
        JsonObject body() {
            if (rawBody == null || rawBody.trim().isEmpty()) return new JsonObject();
            JsonElement e = JsonParser.parseString(rawBody);
            if (!e.isJsonObject()) throw Shop.fail("A JSON object body is expected");
            return e.getAsJsonObject();
        }
    }

    private static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath(), host = ex.getRequestHeaders().getFirst("Host");
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean virtualHost = host != null && BUCKETS.stream().anyMatch(b -> host.startsWith(b + "."));
            if (faulty(path)) {
                send(ex, 500, "text/plain", "stand-in fault".getBytes(StandardCharsets.UTF_8));
            } else if (virtualHost || !(path.startsWith("/v1/") || path.startsWith("/stub/"))) {
                oss(ex, virtualHost ? host.substring(0, host.indexOf('.')) : null, path, body);
            } else if (path.equals("/v1/oss/getOssToken")) {
                ossToken(ex);
            } else if (path.startsWith("/stub/img/")) {
                send(ex, 200, "image/png", PNG);
            } else {
                api(ex, path, new String(body, StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, String rawBody) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        synchronized (this) {
            requests.add(method + " " + ex.getRequestURI());
        }
        Route route = null;
        Matcher m = null;
        for (Route r : routes) {
            m = r.path.matcher(path);
            if (m.matches() && (r.method.equals("*") || r.method.equals(method))) {
                route = r;
                break;
            }
        }
        if (route == null && path.matches("/stub/(share|invite|shop|download).*")) {
            // share / invite / shop / download links the server hands out: a plain stand-in page
            String page = "<html><body><h1>Stand-in page</h1><p>" + path.replaceAll("[^A-Za-z0-9/_.-]", "") + "</p></body></html>";
            send(ex, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = OK, msg = "success";
        Object data = null;
        int status = 200;
        if (route == null) {
            status = 404;
            code = "404";
            msg = "No such endpoint: " + method + " " + path;
        } else {
            Req r = new Req();
            r.q = query(ex.getRequestURI().getRawQuery());
            r.args = m;
            r.rawBody = rawBody;
            r.token = ex.getRequestHeaders().getFirst("Access-Token");
            r.country = ex.getRequestHeaders().getFirst("Access-country");
            r.zh = "zhCn".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Access-language"));
            synchronized (this) {
                r.user = shop.userByToken(r.token);
                try {
                    if (route.login && r.user == null) throw new Shop.Fail(LOGIN_EXPIRED, "Login has expired, please log in again");
                    data = route.handler.apply(r);
                    if (data instanceof Shop.Reply) {
                        msg = ((Shop.Reply) data).msg;
                        data = ((Shop.Reply) data).data;
                    }
                    if (answers.containsKey(path)) data = JsonParser.parseString(answers.remove(path));
                } catch (Shop.Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                } catch (com.google.gson.JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
                    code = Shop.ERR;
                    msg = "Bad request: " + e.getMessage();
                }
            }
        }
        sendJson(ex, status, Shop.map("code", code, "msg", msg, "data", data));
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // ---- OSS ----

    /** GET /v1/oss/getOssToken: temporary credentials, read by the app with an int code 200. */
    private void ossToken(HttpExchange ex) throws IOException {
        String token = "stub-sts-" + UUID.randomUUID();
        synchronized (this) {
            ossTokens.add(token);
        }
        String expiration = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .format(Instant.now().plusSeconds(3600).atOffset(ZoneOffset.UTC));
        sendJson(ex, 200, Shop.map("code", 200, "msg", "success", "data", Shop.map("accessKeyId", "STS.stub" + Long.toHexString(System.nanoTime()),
                "accessKeySecret", UUID.randomUUID().toString().replace("-", ""), "token", token, "expiration", expiration)));
    }

    /**
     * The bucket: PUT stores an object, GET reads it back. Accepts virtual-host style (Host
     * "freeback-prod.<endpoint>", path = key), path style ("/freeback-prod/key") and a custom
     * domain (path = key in freeback-prod). Answers like OSS: ETag = quoted upper-case MD5 hex,
     * x-oss-request-id, x-oss-hash-crc64ecma; errors as OSS XML.
     */
    private void oss(HttpExchange ex, String hostBucket, String rawPath, byte[] body) throws IOException {
        String path = decode(rawPath.replaceFirst("^/+", ""));
        String bucket = hostBucket, key = path;
        int slash = path.indexOf('/');
        if (bucket == null && slash > 0 && BUCKETS.contains(path.substring(0, slash))) {
            bucket = path.substring(0, slash);
            key = path.substring(slash + 1);
        } else if (bucket == null) {
            bucket = BUCKET;
        }
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT), id = bucket + "/" + key;
        String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        ex.getResponseHeaders().set("Server", "AliyunOSS");
        // An empty key gives InvalidObjectName here. So a GET of a bucket root, such as
        // "/freeback-prod/" or "/" on a virtual host, never lists objects as the OSS GetBucket
        // (ListObjects) call would.
        if (key.isEmpty()) {
            ossError(ex, 400, "InvalidObjectName", "The object key is empty.", requestId);
            return;
        }
        if (method.equals("PUT")) {
            String sts = ex.getRequestHeaders().getFirst("x-oss-security-token");
            synchronized (this) {
                // Only a token sent in x-oss-security-token is checked, and only for having been
                // issued. A PUT with no token is stored, the Authorization signature is never
                // read, and tokens stay valid past the one-hour expiration handed out with them.
                // OSS, in contrast, rejects a bad signature or an expired security token.
                if (sts != null && !ossTokens.contains(sts)) {
                    ossError(ex, 403, "InvalidAccessKeyId", "The security token you provided is invalid.", requestId);
                    return;
                }
            }
            byte[] md5 = md5(body);
            String contentMd5 = ex.getRequestHeaders().getFirst("Content-MD5");
            if (contentMd5 != null && !contentMd5.trim().equals(Base64.getEncoder().encodeToString(md5))) {
                ossError(ex, 400, "InvalidDigest", "The Content-MD5 you specified was invalid.", requestId);
                return;
            }
            synchronized (this) {
                objects.put(id, body);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                objectTypes.put(id, type == null ? "application/octet-stream" : type);
            }
            ex.getResponseHeaders().set("ETag", "\"" + hex(md5) + "\"");
            ex.getResponseHeaders().set("Content-MD5", Base64.getEncoder().encodeToString(md5));
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
            ex.sendResponseHeaders(200, -1);
        } else if (method.equals("GET")) {
            byte[] data;
            String type;
            synchronized (this) {
                data = objects.get(id);
                type = objectTypes.get(id);
            }
            if (data == null) {
                ossError(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                return;
            }
            ex.getResponseHeaders().set("ETag", "\"" + hex(md5(data)) + "\"");
            ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
            // The whole object is always sent with status 200 and any Range header is ignored,
            // whereas OSS answers a valid range with 206 and only the requested bytes.
            send(ex, 200, type, data);
        } else {
            ossError(ex, 405, "MethodNotAllowed", "The specified method is not allowed.", requestId);
        }
    }

    private void ossError(HttpExchange ex, int status, String code, String message, String requestId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>" + BUCKET + "</HostId>\n</Error>\n";
        send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, init and xor-out all ones). */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    // ---- I/O ----

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
