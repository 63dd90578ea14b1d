// Stand-in for the lender's server that the app calls through http/IAllRequest.java (no copy of it is
// served anywhere): a small HTTP server on localhost that keeps accounts, tokens and everything posted
// in memory and answers queries from that state. Catalogue data comes from catalogue.json beside it.
// SMS and picture codes that it makes are written to its log (it stands in for the SMS gateway too).
package lender;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class LenderServer {
    public static final int OK = 100000;
    static final long TOKEN_LIFE = 2 * 3600 * 1000L, REFRESH_LIFE = 30L * 24 * 3600 * 1000L;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A posted request: form fields, JSON body, uploaded files, headers and the logged-in account. */
    public static class Req {
        public String path, contentType;
        public Map<String, String> form = new LinkedHashMap<>();
        public JsonElement json = JsonNull.INSTANCE;
        public List<Upload> files = new ArrayList<>();
        public Map<String, String> headers = new HashMap<>();
        public Account acc;
        public String token;

        /** First non-empty value among the names: form field, then JSON field. */
        public String p(String... names) {
            for (String n : names) {
                String v = form.get(n);
                if ((v == null || v.isEmpty()) && json.isJsonObject() && json.getAsJsonObject().has(n)
                        && json.getAsJsonObject().get(n).isJsonPrimitive()) {
                    v = json.getAsJsonObject().get(n).getAsString();
                }
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        /** The value of this one name, or def when it is not sent. */
        public String orDefault(String name, String def) {
            String v = p(name);
            return v == null ? def : v;
        }

        public JsonObject body() {
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** Form fields and JSON object fields together, as one JSON object. */
        public JsonObject all() {
            JsonObject o = json.isJsonObject() ? json.getAsJsonObject().deepCopy() : new JsonObject();
            for (Map.Entry<String, String> e : form.entrySet()) o.addProperty(e.getKey(), e.getValue());
            return o;
        }
    }

    public static class Upload {
        public String name, fileName, type, url;
        public byte[] bytes;
    }

    /** A customer: login data, profile (real name, id card, bank card...) and everything posted. */
    public static class Account {
        public String id, mobile, password;
        public long created = System.currentTimeMillis();
        public JsonObject profile = new JsonObject();
        public Map<String, Object> store = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T get(String key, T def) {
            Object v = store.get(key);
            if (v == null) {
                store.put(key, def);
                return def;
            }
            return (T) v;
        }

        public JsonArray list(String key) {
            return get(key, new JsonArray());
        }

        public JsonObject map(String key) {
            return get(key, new JsonObject());
        }

        public String s(String key) {
            JsonElement e = profile.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    static class Session {
        Account acc;
        long exp;

        Session(Account acc, long exp) {
            this.acc = acc;
            this.exp = exp;
        }
    }

    private HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    final Map<String, Account> accounts = new ConcurrentHashMap<>(); // by mobile
    final Map<String, Session> tokens = new ConcurrentHashMap<>(), refreshTokens = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>(), imageCodes = new ConcurrentHashMap<>();
    final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Object> shared = new ConcurrentHashMap<>();
    final AtomicLong ids = new AtomicLong(1000);
    final Random random = new Random();
    JsonObject catalogue;

    public static LenderServer start(int port) throws IOException {
        LenderServer s = new LenderServer();
        s.catalogue = loadCatalogue();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "lender-http");
            t.setDaemon(true);
            return t;
        }));
        AccountApi.register(s);
        HomeApi.register(s);
        BookingApi.register(s);
        LoanApi.register(s);
        ProgressApi.register(s);
        ContractApi.register(s);
        BankApi.register(s);
        CreditApi.register(s);
        RealNameApi.register(s);
        SecurityApi.register(s);
        s.file("file/contract.pdf", pdf("Loan contract"));
        s.http.start();
        log("listening on " + s.base());
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("lender.port", 8089);
        start(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to this mobile. */
    public String lastCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The code drawn on the picture captcha with this id. */
    public String lastImageCode(String id) {
        return imageCodes.get(id);
    }

    static void log(String s) {
        System.out.println("[lender] " + s);
    }

    static JsonObject loadCatalogue() throws IOException {
        String path = System.getProperty("lender.data", "stubs/server/lender/catalogue.json");
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    // ---- routing ----

    public void on(String path, boolean login, Handler h) {
        routes.put(path, h);
        needsLogin.put(path, login);
    }

    /** Serves a file (page, PDF, uploaded picture) under GET base + path. */
    public void file(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] b = files.get(path);
                if (b == null && path.startsWith("page/")) b = page(path.substring(5).replace(".html", ""));
                String type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".html") ? "text/html; charset=utf-8"
                        : path.endsWith(".png") ? "image/png" : "application/octet-stream";
                Upload u = uploads.get(path);
                if (u != null) {
                    b = u.bytes;
                    type = u.type;
                }
                send(ex, b == null ? 404 : 200, type, b == null ? "not found".getBytes() : b);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                log("no such endpoint: " + path);
                send(ex, 404, "application/json; charset=utf-8", json(err(404, "接口不存在")));
                return;
            }
            Req r = read(ex, path);
            Object reply;
            if (r.token != null && !r.token.isEmpty() && tokens.containsKey(r.token)) {
                Session s = tokens.get(r.token);
                if (s.exp >= System.currentTimeMillis()) r.acc = s.acc;
                else if (needsLogin.get(path)) {
                    send(ex, 200, "application/json; charset=utf-8", json(err(100004, "登录已过期，请重新登录")));
                    return;
                }
            }
            if (needsLogin.get(path) && r.acc == null) reply = err(100003, "登录失效，请重新登录");
            else synchronized (this) {
                reply = h.handle(r);
            }
            log(path + " " + r.form + (r.json.isJsonNull() ? "" : " " + r.json) + " -> " + trim(json(reply)));
            send(ex, 200, "application/json; charset=utf-8", json(reply));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(err(500, "服务器内部错误")));
        }
    }

    private static String trim(byte[] b) {
        String s = new String(b, StandardCharsets.UTF_8);
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private Req read(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        }
        r.token = r.headers.get("x-session-token");
        r.contentType = r.headers.getOrDefault("content-type", "");
        byte[] body = readAll(ex.getRequestBody());
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseForm(q, r.form);
        if (r.contentType.startsWith("multipart/")) {
            parseMultipart(body, r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (r.contentType.contains("json") || (body.length > 0 && (body[0] == '{' || body[0] == '['))) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (!s.isEmpty()) r.json = JsonParser.parseString(s);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.form);
        }
        return r;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2; // past CRLF
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName == null) {
                r.form.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Upload u = new Upload();
                u.name = name;
                u.fileName = fileName;
                u.bytes = content;
                int t = head.toLowerCase().indexOf("content-type:");
                u.type = t < 0 ? "application/octet-stream" : head.substring(t + 13).split("\r\n")[0].trim();
                r.files.add(u);
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + name.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file and serves it under file/upload/...; returns its URL. */
    public String keep(Upload u) {
        String ext = u.fileName != null && u.fileName.contains(".") ? u.fileName.substring(u.fileName.lastIndexOf('.')) : "";
        String path = "file/upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
        u.url = base() + path;
        uploads.put(path, u);
        return u.url;
    }

    // ---- replies ----

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", OK);
        m.put("msg", "成功");
        if (data != null) m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok() {
        return ok(null);
    }

    public static Map<String, Object> err(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** A JSON object from name/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(GSON.toJsonTree(i));
        return a;
    }

    public JsonArray cat(String key) {
        return catalogue.has(key) ? catalogue.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Copies every field of src into dst. */
    static JsonObject merge(JsonObject dst, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) dst.add(e.getKey(), e.getValue());
        return dst;
    }

    // ---- accounts and tokens ----

    public Account account(String mobile) {
        return mobile == null ? null : accounts.get(mobile);
    }

    public Account newAccount(String mobile) {
        Account a = new Account();
        a.id = newId();
        a.mobile = mobile;
        a.profile.addProperty("mobile", mobile);
        accounts.put(mobile, a);
        log("new account " + a.id + " for " + mobile);
        return a;
    }

    public Account accountById(String id) {
        for (Account a : accounts.values()) if (a.id.equals(id)) return a;
        return null;
    }

    /** Issues token + refreshToken for the account, as the fields of a login reply. */
    public JsonObject issue(Account a) {
        long now = System.currentTimeMillis();
        String t = UUID.randomUUID().toString().replace("-", ""), rt = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, new Session(a, now + TOKEN_LIFE));
        refreshTokens.put(rt, new Session(a, now + REFRESH_LIFE));
        return obj("token", t, "tokenExp", now + TOKEN_LIFE, "refreshToken", rt, "refreshTokenExp", now + REFRESH_LIFE);
    }

    /** The data of a UserEntity: tokens, whether a password exists, and the customer's verified identity ("0" = verified). */
    public JsonObject userData(Account a, boolean withToken) {
        JsonObject d = withToken ? issue(a) : new JsonObject();
        d.addProperty("exitPassword", a.password != null);
        d.addProperty("id", a.id);
        d.addProperty("custId", a.id);
        d.addProperty("userId", a.id);
        d.addProperty("custNo", a.id);
        d.addProperty("mobile", a.mobile);
        d.addProperty("phoneNumber", a.mobile);
        d.addProperty("isOcrVerify", "1");
        d.addProperty("isBankCardVerify", "1");
        for (String k : new String[]{"custName", "certCode", "isOcrVerify", "isBankCardVerify", "bankCardNo", "orgId", "accountCode"}) {
            if (a.profile.has(k)) d.add(k, a.profile.get(k));
        }
        return d;
    }

    /** Checks the SMS code last sent to mobile; null when right, else the error reply. */
    public Map<String, Object> checkSms(String mobile, String code) {
        String want = smsCodes.get(mobile);
        if (want == null || code == null || !want.equals(code)) return err(101003, "短信验证码错误");
        return null;
    }

    /** Checks a picture code; null when right, else the error reply (101004 unknown/expired, 101002 wrong). */
    public Map<String, Object> checkImage(String id, String code) {
        String want = id == null ? null : imageCodes.get(id);
        if (want == null) return err(101004, "图片验证码已失效");
        if (code == null || !want.equalsIgnoreCase(code.trim())) return err(101002, "图片验证码错误");
        return null;
    }

    /** A one-page PDF showing the text, written by hand (header, 5 objects, xref table, trailer). */
    static byte[] pdf(String text) {
        String stream = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = sb.length();
        sb.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A simple HTML page served under page/NAME.html; the PDF viewer page loads a PDF through getpdf(url). */
    byte[] page(String name) {
        if (name.equals("pdfviewer")) {
            // getpdf shows the PDF, counts its pages and tells the app (android.dismissProgress); onPrevPage/onNextPage turn pages.
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>PDF</title><script>var u0,p=1,n=1;"
                    + "function show(){document.getElementById('f').src=u0+'#page='+p;}function getpdf(u){"
                    + "u0=(u.indexOf('http')==0?'':'" + base() + "')+u;show();fetch(u0).then(function(r){return r.text();}).then(function(t){"
                    + "n=(t.match(/\\/Type\\s*\\/Page[^s]/g)||[]).length||1;if(window.android)android.dismissProgress(n);});}"
                    + "function onPrevPage(){if(p>1){p--;show();}}function onNextPage(){if(p<n){p++;show();}}</script></head>"
                    + "<body style=\"margin:0\"><iframe id=\"f\" style=\"border:0;width:100%;height:100vh\"></iframe></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        String title = catalogue.has("pages") && catalogue.getAsJsonObject("pages").has(name)
                ? catalogue.getAsJsonObject("pages").get(name).getAsString() : name;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + title + "。本页由贷款服务方提供。</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
