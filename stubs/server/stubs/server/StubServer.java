// Stand-in for the app's servers (API, images under /media/, push, update download), in one small
// HTTP server on 127.0.0.1. start() points the app at it through the system property garsavio.host
// (read by ApiConfig.serverHost). Answers are computed by StubState from its seeded state.
// Run alone: java -cp <test classes> stubs.server.StubServer [port]
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {
    /** One request: its path groups, query and form parameters, session user and device. */
    static final class Call {
        HttpExchange exchange;
        Matcher path;
        Map<String, String> query;
        Map<String, String> form = new LinkedHashMap<String, String>();
        byte[] body;
        String token;
        String user;

        String g(int group) {
            return path.group(group);
        }

        String q(String key) {
            return query.containsKey(key) ? query.get(key) : "";
        }

        double dec(String key) {
            return q(key).isEmpty() ? 0 : Double.parseDouble(q(key));
        }

        String f(String key) {
            return form.get(key);
        }

        long num(String key) {
            String v = query.containsKey(key) ? query.get(key) : form.get(key);
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
        }

        /** The logged-in user; without a session the answer is 401. */
        String need() {
            if (user == null) {
                throw new StubState.HttpError(401);
            }
            return user;
        }

        String device() {
            for (String v : new String[] {query.get("device_id"), query.get("deviceId"), form.get("device_id"), form.get("deviceId")}) {
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return "";
        }

        String viewer() {
            return user != null ? user : "device:" + device();
        }
    }

    interface Handler {
        Object handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.handler = handler;
        }
    }

    private final StubState state = new StubState();
    private final List<Route> routes = new ArrayList<Route>();
    private final List<String> requests = new ArrayList<String>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public StubServer() {
        final StubState st = state;
        // accounts, daily data, small posts
        route("POST", "/api/accounts/login/", this::login);
        route("GET", "/api/accounts/settings/", c -> st.settings(c.need(), c.token));
        route("POST", "/api/accounts/activate/", c -> st.account(c.f("username")));
        route("POST", "/api/accounts/reset_password/", c -> st.account(c.f("username")));
        route("GET", "/api/accounts/invitation/([^/]+)/", c -> st.invitation(c.g(1), c.device()));
        route("POST", "/api/accounts/register/", c -> st.register(c.f("username"), c.f("password")));
        route("GET", "/api/accounts/invite_info/", c -> st.inviteInfo(c.viewer(), c.device()));
        route("GET", "/api/daily/", c -> st.daily(c.token));
        route("GET", "/api/survey/", c -> st.survey());
        route("GET", "/survey/\\d+/", c -> "<html><head><meta charset=\"utf-8\"></head><body><h1>" + st.survey().get("title") + "</h1></body></html>");
        route("POST", "/feedback/?", c -> st.receive("feedback", c.form));
        route("POST", "/api/crash_report/", c -> st.receive("crash_report", c.form));
        route("POST", "/api/news/(\\d+)/sina_bind/", c -> st.receive("sina_bind/" + c.g(1), c.form));
        route("POST", "/2/statuses/update.json", c -> st.receive("weibo_status", c.form));
        // balance, orders, payment (unpaid until markOrderPaid)
        route("GET", "/api/clinic/balance/", c -> st.balance(c.need()));
        route("POST", "/api/clinic/balance/deposit/", c -> st.deposit(c.need(), c.num("amount")));
        route("POST", "/api/clinic/balance_refund_request/", c -> st.refund(c.need(), c.f("phone_no")));
        route("POST", "/api/clinic/problem_order/([^/]+)/balance_pay/", c -> st.balancePay(c.need(), c.g(1), c.num("amount")));
        route("GET", "/api/clinic/problem_order/([^/]+)/pay_info/", c -> st.payInfo(c.need(), c.g(1), c.num("amount")));
        route(null, "/api/clinic/problem_order/([^/]+)/is_paid/", c -> st.isPaid(c.g(1)));
        route("POST", "/api/clinic/problem_order/([^/]+)/", c -> st.problemOrder(c.need(), c.g(1), c.num("amount")));
        route("GET", "/api/clinic/doctor/([^/]+)/pay_info/", c -> st.doctorPayInfo(c.need(), c.g(1), c.q("problem_id")));
        route("GET", "/api/clinic/user_order/", c -> st.userOrders(c.need()));
        route("POST", "/api/clinic/phone_order/", c -> st.orderPhoneCall(c.need(), c.f("doc_id"), c.f("date"), c.f("time"), c.f("tel_no")));
        route("POST", "/api/clinic/order/([^/]+)/", c -> st.orderPhone(c.need(), c.g(1), c.f("tel_no")));
        // problems and collects
        route("POST", "/api/problem/creation/", c -> st.createProblem(c.need(), c.form));
        route("POST", "/api/problem/([^/]+)/content/creation/", c -> st.appendContent(c.need(), c.g(1), c.f("content")));
        route("GET", "/api/problem/([^/]+)/detail/", c -> st.problemDetail(c.user, c.g(1)));
        route("POST", "/api/problem/([^/]+)/delete/", c -> st.deleteProblem(c.need(), c.g(1)));
        route("POST", "/api/problem/([^/]+)/remark/", c -> st.remark(c.need(), c.g(1), c.num("rating"), c.f("remark")));
        route("GET", "/api/problem/", c -> st.myProblems(c.need(), c.num("start_num"), c.num("limit")));
        route("GET", "/api/problem/search/", c -> st.searchProblems(c.user, c.q("query")));
        route("GET", "/api/clinic/problem/", c -> st.clinicProblems(c.user, c.query.get("clinic_no"), c.query.get("doc_id"),
                c.num("start_num"), c.num("count"), c.q("sort").equals("0"), c.query.get("query_tag")));
        route("GET", "/api/similar_problems/", c -> st.similarProblems(c.user, c.q("problem_id")));
        route("GET", "/api/similar_content/", c -> st.similarContent(c.user, c.q("problem_id")));
        route("POST", "/api/problem/collect/", c -> st.favor(c.need(), "problem", c.q("id")));
        route("POST", "/api/favor/(doctor|hospital|condition)/", c -> st.favor(c.need(), c.g(1), c.q("id")));
        route("POST", "/api/favor/remove/", c -> st.removeFavor(c.need(), c.q("type"), c.q("id")));
        route("GET", "/api/favor/doctor/list/", c -> st.favorDoctors(c.need()));
        route("GET", "/api/favor/(hospital|condition|problem|news)/list/", c -> st.favorList(c.need(), c.g(1), c.num("start_num"), c.num("count")));
        // doctors, hospitals, knowledge, search
        route("GET", "/api/clinic/(\\d+)/doctor/", c -> st.clinicDoctors(c.g(1), c.num("start_num"), c.num("limit"), c.q("doc_type")));
        route("GET", "/api/clinic/doctor_recommends/", c -> st.doctorRecommends(c.q("clinic_no"), c.num("start_num"), c.num("count"), c.q("query")));
        route("GET", "/api/clinic/doctor/([^/]+)/detail/", c -> st.doctorDetail(c.g(1)));
        route("GET", "/api/doctor/([^/]+)/?", c -> st.doctorProfile(c.g(1)));
        route("GET", "/api/hospital/([^/]+)/", c -> st.hospital(c.g(1), c.dec("lat"), c.dec("lon")));
        route("GET", "/api/hospital/([^/]+)/department/", c -> st.hospitalDepartments(c.g(1)));
        route("GET", "/api/hospital/([^/]+)/department/([^/]+)/doctor/", c -> st.hospitalDoctors(c.g(1), c.g(2), null));
        route("GET", "/api/nearby/hospital/", c -> st.nearbyHospitals(c.q("department"), c.dec("lat"), c.dec("lon")));
        route("GET", "/api/nearby/pharmacy/", c -> st.nearbyPharmacies(c.dec("lat"), c.dec("lon")));
        route("GET", "/api/nearby/doctor/", c -> st.nearbyDoctors(c.query.containsKey("department") ? c.q("department") : c.q("disease"),
                c.query.containsKey("department"), c.dec("lat"), c.dec("lon")));
        route("GET", "/api/disease/related/", c -> st.relatedDiseases(c.q("keyword")));
        route("GET", "/api/disease/(\\d+)/images/", c -> st.diseaseImages(c.g(1)));
        route("GET", "/api/disease/([^/]+)/(detail/)?", c -> st.knowledge("diseases", c.g(1)));
        route("GET", "/api/symptom/possible_diseases/", c -> st.possibleDiseases(c.q("symptoms"), c.num("gender")));
        route("GET", "/api/symptom/(\\d+)/", c -> st.symptom(c.g(1)));
        route("GET", "/api/checkup/([^/]+)/", c -> st.knowledge("checkups", c.g(1)));
        route("GET", "/api/drug/([^/]+)/", c -> st.knowledge("drugs", c.g(1)));
        route("GET", "/api/search/", c -> st.search(c.user, c.q("type"), c.q("query")));
        route("GET", "/disease/([^/]+)/", c -> st.webPage("diseases", c.g(1)));
        route("GET", "/api/news/(\\d+)/(wap|web)(/.*)?", c -> st.webPage("news", c.g(1)));
        // info channels, news, push switches, health alerts (kept per device)
        route("GET", "/api/info_channel/list/(user/)?", c -> st.channels(c.device()));
        route("GET", "/api/info_channel/(\\d+)/detail/", c -> st.channelDetail(c.device(), c.g(1)));
        route("GET", "/api/info_channel/(\\d+)/news/", c -> st.channelNews(c.device(), c.g(1), c.num("start_num"), c.num("count")));
        route("GET", "/api/info_channel/(\\d+)/short_news/", c -> st.shortNews(c.device(), c.g(1)));
        route("POST", "/api/info_channel/(\\d+)/subscribe/", c -> st.channelSubscribe(c.device(), c.g(1),
                "1".equals(c.f("subscribe")), c.f("course_channel_info")));
        route("POST", "/api/info_channel/(\\d+)/push/", c -> st.channelPush(c.device(), c.g(1), "1".equals(c.f("push"))));
        route("POST", "/api/news/subscribe/", c -> st.newsSubscribe(c.device(), c.f("subscribed")));
        route("GET", "/api/news/subscribe/", c -> st.newsSettings(c.device()));
        route("GET", "/api/news/list/", c -> st.newsList(c.viewer(), c.q("category"), c.num("start_num"), c.num("count")));
        route("GET", "/api/news/remind/", c -> st.reminders(c.device(), c.num("start_num"), c.num("count")));
        route("GET", "/api/news/(\\d+)/", c -> st.article(c.viewer(), c.g(1)));
        route("GET", "/api/news/(\\d+)/detail/", c -> st.newsDetail(c.viewer(), c.g(1)));
        route("POST", "/api/news/(\\d+)/favor/", c -> st.mark("news", c.viewer(), c.g(1), "1".equals(c.f("favor"))));
        route("GET", "/api/user_push_info/", c -> st.pushInfo(c.device()));
        route("POST", "/api/user_push_info/", c -> st.setPushInfo(c.device(), c.f("type"), "1".equals(c.f("push"))));
        route("POST", "/api/health/(\\d+)/subscribe/", c -> st.mark("health", c.device(), c.g(1), "1".equals(c.q("action"))));
        route("GET", "/api/health/list/", c -> st.healthList(c.device()));
        route("GET", "/api/health/(\\d+)/detail/", c -> st.healthDetail(c.viewer(), c.device(), c.g(1)));
        route("GET", "/api/alert/android_push/", c -> st.alert(c.device()));
        // parents' circle, yuer news and notes, patients
        route("GET", "/api/yuer/circle_list/", c -> st.threads(null, c.num("start_num"), c.num("count")));
        route("GET", "/api/yuer/my/circle_list/", c -> st.threads(c.need(), c.num("start_num"), c.num("count")));
        route("GET", "/api/yuer/circle_detail/([^/]+)/", c -> st.thread(c.g(1), c.num("start_num"), c.num("count")));
        route("POST", "/api/yuer/circle_post_creation/", c -> st.createPost(c.need(), c.form));
        route("GET", "/api/yuer/my/new_reply/", c -> st.newReplies(c.q("username"), c.q("time_stamp")));
        route("GET", "/api/yuer/index_news/", c -> st.indexNews(c.num("birth_day")));
        route("GET", "/api/yuer/video_news/", c -> st.videoNews(c.num("start_num"), c.num("count")));
        route("GET", "/api/yuer/notes/", c -> st.notes(c.q("keyword")));
        route("GET", "/api/yuer/keywords/", c -> st.keywords());
        route("GET", "/api/yuer/patient_profile/", c -> st.patients(c.need()));
        route("POST", "/api/patient_profile/", c -> st.savePatient(c.need(), c.form));
        route("POST", "/api/patient_profile/(\\d+)/delete/", c -> st.deletePatient(c.need(), c.g(1)));
        // files, images, push, update download
        route("POST", "/files/upload/", this::upload);
        route("GET", "/media/(.+)", this::media);
        route("GET", "/push/", this::push);
        route("GET", "/download/app/latest/", this::apk);
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Binds 127.0.0.1 on a free port (or the given one), sets garsavio.host and returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor = Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        state.base = baseUrl;
        System.setProperty("garsavio.host", baseUrl);
        return baseUrl;
    }

    public String start() throws IOException {
        return start(0);
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            System.clearProperty("garsavio.host");
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** A test's own call: the payment of this order went through (deposit, problem or phone order). */
    public boolean markOrderPaid(String orderId) {
        return state.markOrderPaid(orderId);
    }

    /** A doctor answers a problem; the problem turns answered and its owner gets a push. Returns the record id. */
    public long replyToProblem(String problemId, String doctorId, String text) {
        return state.replyToProblem(problemId, doctorId, text);
    }

    /** "METHOD path" of every request served so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    /** Feedback, crash reports, Weibo binds and Weibo posts received, as form maps with a "kind". */
    public List<Map> received() {
        return state.received();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                requests.add(exchange.getRequestMethod() + " " + path);
            }
            Call call = new Call();
            call.exchange = exchange;
            call.query = params(exchange.getRequestURI().getRawQuery());
            call.body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                call.form = params(new String(call.body, "UTF-8"));
            }
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            Matcher session = Pattern.compile("sessionid=(\\w+)").matcher(cookie == null ? "" : cookie);
            call.token = session.find() ? session.group(1) : null;
            call.user = state.sessionUser(call.token);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (m.matches() && (route.method == null || route.method.equals(exchange.getRequestMethod()))) {
                    call.path = m;
                    Object answer = route.handler.handle(call);
                    if (answer instanceof String) {
                        send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes("UTF-8"));
                    } else if (answer != null) {
                        send(exchange, 200, "application/json; charset=utf-8", Json.write(answer).getBytes("UTF-8"));
                    }
                    return;
                }
            }
            send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
        } catch (StubState.HttpError e) {
            send(exchange, e.status, "text/plain", e.getMessage().getBytes("UTF-8"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> out = new LinkedHashMap<String, String>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!key.isEmpty() && !out.containsKey(key)) {
                out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String httpDate(long ms) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(ms));
    }

    // ---- routes that answer by themselves ----
    private Object login(Call c) throws IOException {
        String token = state.login(c.f("username"), c.f("password"));
        if (token == null) {
            throw new StubState.HttpError(401);
        }
        c.exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + token + "; Path=/");
        return state.loginAnswer(c.f("username"));
    }

    /** Multipart upload of an image or audio file; answers the path it is served under /media/. */
    private Object upload(Call c) throws IOException {
        c.need();
        String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find()) {
            throw new StubState.HttpError(400);
        }
        String kind = "image";
        byte[] file = null;
        for (String part : new String(c.body, "ISO-8859-1").split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String data = part.substring(split + 4).replaceFirst("\r\n$", "");
            if (part.substring(0, split).contains("name=\"type\"")) {
                kind = data.trim();
            } else if (part.substring(0, split).contains("name=\"file\"")) {
                file = data.getBytes("ISO-8859-1");
            }
        }
        if (file == null) {
            throw new StubState.HttpError(400);
        }
        return StubState.map("file", state.upload(kind, file));
    }

    /** Uploaded files as sent; any other image path gets a small PNG made here. */
    private Object media(Call c) throws IOException {
        String path = c.g(1);
        boolean crypt = path.startsWith("crypt_images/");
        if (crypt) {
            path = "images/" + path.substring(13);
        }
        byte[] data = state.uploaded(path);
        if (data == null) {
            if (!path.matches(".*\\.(png|jpg|jpeg|gif)$|[^.]*")) {
                throw new StubState.HttpError(404);
            }
            data = png(path.hashCode() & 0xffffff);
        }
        if (crypt) {
            // the app adds one to every byte of an encrypted image
            data = data.clone();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] - 1);
            }
        }
        send(c.exchange, 200, path.endsWith(".3gp") ? "audio/3gpp" : path.endsWith(".jpg") ? "image/jpeg" : "image/png", data);
        return null;
    }

    static byte[] png(int rgb) throws IOException {
        int size = 48;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(0);
            for (int x = 0; x < size; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8);
                pixels.write(rgb);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(packed);
        deflater.write(pixels.toByteArray());
        deflater.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] name = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        o.writeInt(data.length);
        o.write(name);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    /** Push server: the next doctor reply for userId (Base64 JSON, with Last-Modified), else 304. */
    private Object push(Call c) throws IOException {
        Map push = state.nextPush(c.q("userId"));
        if (push == null) {
            // The 304 goes out whenever nothing is queued, without looking at If-Modified-Since,
            // whereas in HTTP a 304 answers only a conditional request.
            c.exchange.sendResponseHeaders(304, -1);
            return null;
        }
        c.exchange.getResponseHeaders().set("Last-Modified", httpDate(System.currentTimeMillis()));
        send(c.exchange, 200, "text/plain", Base64.getEncoder().encode(Json.write(push).getBytes("UTF-8")));
        return null;
    }

    /** The latest app package, with ETag/Last-Modified and "Range: bytes=N-" resumption. */
    private Object apk(Call c) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        out.putNextEntry(new ZipEntry("version.txt"));
        out.write(state.apkVersion().getBytes("UTF-8"));
        out.close();
        byte[] data = zip.toByteArray();
        c.exchange.getResponseHeaders().set("ETag", "\"" + state.apkVersion() + "\"");
        c.exchange.getResponseHeaders().set("Last-Modified", httpDate(0));
        String range = c.exchange.getRequestHeaders().getFirst("Range");
        // Only the start of the range is read: "bytes=0-99" matches as "bytes=0-", so any end is
        // ignored and the 206 always runs to the last byte.
        Matcher from = Pattern.compile("bytes=(\\d+)-").matcher(range == null ? "" : range);
        if (from.find() && Integer.parseInt(from.group(1)) < data.length) {
            int start = Integer.parseInt(from.group(1));
            c.exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
            send(c.exchange, 206, "application/vnd.android.package-archive", java.util.Arrays.copyOfRange(data, start, data.length));
        } else {
            send(c.exchange, 200, "application/vnd.android.package-archive", data);
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }
}
