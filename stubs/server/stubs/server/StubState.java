// The stub servers' state: seeded from stubs/seed.json on the class path, changed by the requests,
// and every answer computed from it. Records are the seed's JSON maps; users are known by their
// username (the login phone), devices by their device id.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@SuppressWarnings({"unchecked", "rawtypes"})
final class StubState {
    /** Thrown to answer with an HTTP error status. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    private static final String STATUS_CODES = "naescvdi";
    private static final List<String> ANSWERED = java.util.Arrays.asList("s", "e", "c", "v");

    private final Map<String, Object> seed;
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** Sets of ids by owner and kind, e.g. "13800000001/problem" or "device/channel". */
    private final Map<String, Set<String>> sets = new HashMap<String, Set<String>>();
    /** Single values by owner and name, e.g. "device/push/d". */
    private final Map<String, Object> values = new HashMap<String, Object>();
    private final Map<String, List<Map>> pushes = new HashMap<String, List<Map>>();
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final List<Map> received = new ArrayList<Map>();
    private int nextId = 2000;
    /** Base URL of the server, for the absolute links some answers carry. */
    String base = "";

    StubState() {
        seed = (Map<String, Object>) Json.parse(resource("/stubs/seed.json"));
        for (Map p : list("problems")) {
            for (Map r : (List<Map>) p.get("records")) {
                r.put("id", Long.valueOf(nextId++));
            }
        }
    }

    private static String resource(String name) {
        try {
            InputStream in = StubState.class.getResourceAsStream(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException("seed data " + name + " not on the class path", e);
        }
    }

    // ---- helpers ----
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String s(Map m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static long n(Map m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : v == null || "".equals(v) ? 0 : Long.parseLong(v.toString());
    }

    List<Map> list(String key) {
        return (List<Map>) seed.get(key);
    }

    Map find(String key, String id) {
        for (Map m : list(key)) {
            if (s(m, "id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    private Map need(String key, String id) {
        Map m = find(key, id);
        if (m == null) {
            throw new HttpError(404);
        }
        return m;
    }

    private Set<String> set(String key) {
        Set<String> set = sets.get(key);
        if (set == null) {
            sets.put(key, set = new LinkedHashSet<String>());
        }
        return set;
    }

    private static List page(List all, long start, long count) {
        int from = (int) Math.min(Math.max(start, 0), all.size());
        return new ArrayList(all.subList(from, (int) Math.min(all.size(), from + Math.max(count, 0))));
    }

    private static boolean matches(String query, String... texts) {
        for (String word : query.trim().split("\\s+")) {
            for (String text : texts) {
                if (!word.isEmpty() && text.contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String date(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    private synchronized String newId() {
        return String.valueOf(nextId++);
    }

    private Map user(String username) {
        for (Map u : list("users")) {
            if (s(u, "username").equals(username)) {
                return u;
            }
        }
        return null;
    }

    // ---- accounts ----
    synchronized String login(String username, String password) {
        Map u = user(username);
        if (u == null || !s(u, "password").equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, username);
        return token;
    }

    synchronized String sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    synchronized Map loginAnswer(String username) {
        int notices = 0;
        for (Map p : list("problems")) {
            if (s(p, "owner").equals(username) && Boolean.FALSE.equals(p.get("viewed"))) {
                notices++;
            }
        }
        return map("notice_count", notices, "status_type", "", "status_value", "");
    }

    synchronized Map settings(String username, String token) {
        Map u = user(username);
        return map("cookie", "sessionid=" + token, "display_name", s(u, "display_name"), "pass", s(u, "password"));
    }

    /** Activation and password reset only need a known account. */
    synchronized Map account(String username) {
        if (user(username) == null) {
            throw new HttpError(400);
        }
        return map("success", true);
    }

    synchronized Map invitation(String code, String device) {
        values.put(device + "/invitation", code);
        return map("success", true);
    }

    /** A new account for a number not yet taken; it can log in at once. */
    synchronized Map register(String username, String password) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty() || user(username) != null) {
            throw new HttpError(400);
        }
        list("users").add(map("username", username, "password", password, "display_name", username, "balance", 0L));
        return map("success", true);
    }

    /**
     * The viewer's invite code (made on first asking) and its quick-pass counts: code_a friends
     * who entered it, code_b 1 when this device entered a friend's code, code_c passes earned.
     */
    synchronized Map inviteInfo(String viewer, String device) {
        String token = (String) values.get(viewer + "/invite_token");
        if (token == null) {
            values.put(viewer + "/invite_token", token = "yq" + newId());
        }
        int friends = 0;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            friends += e.getKey().endsWith("/invitation") && token.equals(e.getValue()) ? 1 : 0;
        }
        int entered = values.containsKey(device + "/invitation") ? 1 : 0;
        return map("code_a", friends, "code_b", entered, "code_c", friends + entered, "token", token);
    }

    /** Feedback, crash reports and Weibo binds: kept, nothing to answer. */
    synchronized Map receive(String kind, Map<String, String> form) {
        Map m = new LinkedHashMap(form);
        m.put("kind", kind);
        received.add(m);
        return map("success", true);
    }

    synchronized List<Map> received() {
        return new ArrayList<Map>(received);
    }

    // ---- balance, orders, payment ----
    synchronized Map balance(String username) {
        return map("balance", n(user(username), "balance"));
    }

    private Map order(String id) {
        for (Map o : list("orders")) {
            if (s(o, "order_id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private Map newOrder(String kind, String username, String problemId, long amount) {
        Map o = map("order_id", "o" + newId(), "kind", kind, "owner", username, "problem_id", problemId,
                "amount", amount, "paid", false);
        list("orders").add(o);
        return o;
    }

    synchronized Map deposit(String username, long amount) {
        Map o = newOrder("deposit", username, "", amount);
        return map("order_id", o.get("order_id"), "balance", n(user(username), "balance"));
    }

    synchronized Map refund(String username, String phone) {
        boolean ok = n(user(username), "balance") > 0;
        if (ok) {
            values.put(username + "/refund", phone);
        }
        return map("success", ok ? 1 : 0);
    }

    private Map ownProblem(String username, String problemId) {
        Map p = need("problems", problemId);
        if (!s(p, "owner").equals(username)) {
            throw new HttpError(404);
        }
        return p;
    }

    synchronized Map balancePay(String username, String problemId, long amount) {
        Map p = ownProblem(username, problemId);
        Map u = user(username);
        boolean ok = amount > 0 && n(u, "balance") >= amount;
        if (ok) {
            u.put("balance", n(u, "balance") - amount);
            p.put("paid_amount", amount);
        }
        return map("success", ok);
    }

    private long price(Map problem) {
        Map doctor = find("doctors", s(problem, "doctor_id"));
        return doctor != null ? n(doctor, "pro_price") : n(clinic(n(problem, "clinic_no")), "price");
    }

    synchronized Map payInfo(String username, String problemId, long amount) {
        Map p = ownProblem(username, problemId);
        long price = amount > 0 ? amount : price(p);
        return map("balance", n(user(username), "balance"), "price", price,
                "notice", "支付后医生将优先回答", "price_description", price + "元/次");
    }

    /** Without a problem_id the question to the chosen doctor is opened here, empty, and named in the answer. */
    synchronized Map doctorPayInfo(String username, String doctorId, String problemId) {
        Map d = need("doctors", doctorId);
        Map p = problemId.isEmpty() ? null : ownProblem(username, problemId);
        if (p == null) {
            Map<String, String> form = new LinkedHashMap<String, String>();
            form.put("clinic_no", String.valueOf(n(d, "clinic_no")));
            form.put("title", s(d, "name") + "医生图文咨询");
            p = need("problems", s(createProblem(username, form), "id"));
            p.put("doctor_id", doctorId);
        }
        return map("balance", n(user(username), "balance"), "price", n(d, "pro_price"), "problem_id", s(p, "id"),
                "notice", "向" + s(d, "name") + "医生提问", "price_description", n(d, "pro_price") + "元/次");
    }

    synchronized Map problemOrder(String username, String problemId, long amount) {
        Map p = find("problems", problemId);
        if (p == null || !s(p, "owner").equals(username) || amount <= 0) {
            return map("error_code", 1);
        }
        Map o = newOrder("problem", username, problemId, amount);
        return map("error_code", 0, "order_id", o.get("order_id"),
                "order_info", "order_id=" + o.get("order_id") + "&total_fee=" + amount + "&subject=" + enc(s(p, "title")));
    }

    /** Payment status: unpaid unless markOrderPaid was called for the order. */
    synchronized Map isPaid(String orderId) {
        Map o = order(orderId);
        return map("is_paid", o != null && Boolean.TRUE.equals(o.get("paid")));
    }

    synchronized boolean markOrderPaid(String orderId) {
        Map o = order(orderId);
        if (o == null || Boolean.TRUE.equals(o.get("paid"))) {
            return false;
        }
        o.put("paid", true);
        if (s(o, "kind").equals("deposit")) {
            Map u = user(s(o, "owner"));
            u.put("balance", n(u, "balance") + n(o, "amount"));
        } else if (s(o, "kind").equals("problem")) {
            need("problems", s(o, "problem_id")).put("paid_amount", n(o, "amount"));
        } else if (s(o, "status").equals("i")) {
            o.put("status", "s");
        }
        return true;
    }

    synchronized List userOrders(String username) {
        List out = new ArrayList();
        for (Map o : list("orders")) {
            if (!s(o, "kind").equals("phone") || !s(o, "owner").equals(username)) {
                continue;
            }
            Map d = find("doctors", s(o, "doctor_id"));
            Map p = find("problems", s(o, "problem_id"));
            out.add(map("order_id", o.get("order_id"), "problem_id", s(o, "problem_id"), "problem_title", s(p, "title"),
                    "cost", n(o, "amount"), "duration", n(d, "duration"), "doc_id", s(d, "id"), "doc_name", s(d, "name"),
                    "doc_title", s(d, "title"), "doc_image", s(d, "image"), "doc_department", s(d, "department"),
                    "doc_hospital", s(find("hospitals", s(d, "hospital_id")), "name"), "inquiry_time", s(o, "inquiry_time"),
                    "tel_no", s(o, "tel_no"), "star", d == null ? 0.0 : ((Number) d.get("star")).doubleValue(),
                    "status", s(o, "status"), "is_viewed", Boolean.TRUE.equals(o.get("is_viewed"))));
        }
        return out;
    }

    synchronized Map orderPhone(String username, String orderId, String tel) {
        Map o = order(orderId);
        if (o == null || !s(o, "owner").equals(username) || !s(o, "kind").equals("phone")) {
            return map("error", 1);
        }
        o.put("tel_no", tel);
        return map("error", 0);
    }

    // ---- problems ----
    private Map clinic(long clinicNo) {
        for (Map c : list("clinics")) {
            if (n(c, "clinic_no") == clinicNo) {
                return c;
            }
        }
        return null;
    }

    private static String text(Map problem, String type, boolean audio) {
        for (Map r : (List<Map>) problem.get("records")) {
            if (s(r, "type").equals(type)) {
                for (Map part : (List<Map>) r.get("content")) {
                    if (audio) {
                        return String.valueOf(s(part, "type").equals("audio"));
                    }
                    if (s(part, "type").equals("text")) {
                        return s(part, "text");
                    }
                }
            }
        }
        return audio ? "false" : "";
    }

    private boolean answered(Map p) {
        return ANSWERED.contains(s(p, "status")) && !text(p, "d", false).isEmpty();
    }

    private long favorNum(String kind, String id, long seeded) {
        int n = 0;
        for (Map u : list("users")) {
            n += set(s(u, "username") + "/" + kind).contains(id) ? 1 : 0;
        }
        return seeded + n;
    }

    /** One answered problem as the problem lists read it (both key sets of the list kinds). */
    private Map problemItem(Map p, String username) {
        Map d = find("doctors", s(p, "doctor_id"));
        String id = s(p, "id");
        boolean favor = username != null && set(username + "/problem").contains(id);
        long favorNum = favorNum("problem", id, n(p, "favor_num"));
        return map("problem_id", id, "ask", text(p, "p", false), "answer", text(p, "d", false),
                "is_answer_audio", Boolean.valueOf(text(p, "d", true)), "favor_num", favorNum, "is_favor", favor,
                "collect_num", favorNum, "is_collect", favor, "clinic_title", s(d, "title"), "doc_name", s(d, "name"),
                "doc_id", s(d, "id"), "image", s(d, "image"), "doc_hospital", s(find("hospitals", s(d, "hospital_id")), "name"),
                "time", date(n(p, "created_ms"), "yyyy-MM-dd"));
    }

    synchronized List clinicProblems(String username, String clinicNo, String doctorId, long start, long count,
            boolean byFavor, String tag) {
        List<Map> found = new ArrayList<Map>();
        for (Map p : list("problems")) {
            if (answered(p) && (clinicNo == null || s(p, "clinic_no").equals(clinicNo))
                    && (doctorId == null || s(p, "doctor_id").equals(doctorId))
                    && (tag == null || tag.isEmpty() || s(p, "tag").equals(tag) || matches(tag, text(p, "p", false)))) {
                found.add(p);
            }
        }
        final boolean favorOrder = byFavor;
        Collections.sort(found, new Comparator<Map>() {
            public int compare(Map a, Map b) {
                String key = favorOrder ? "favor_num" : "created_ms";
                return Long.compare(n(b, key), n(a, key));
            }
        });
        List out = new ArrayList();
        for (Map p : (List<Map>) page(found, start, count)) {
            out.add(problemItem(p, username));
        }
        return out;
    }

    synchronized List searchProblems(String username, String query) {
        List out = new ArrayList();
        for (Map p : list("problems")) {
            if (answered(p) && matches(query, text(p, "p", false), text(p, "d", false), s(p, "tag"))) {
                out.add(problemItem(p, username));
            }
        }
        return out;
    }

    /** Answered problems of the same clinic, or whose tag the question names. */
    synchronized List similarProblems(String username, String problemId) {
        Map p = need("problems", problemId);
        List out = new ArrayList();
        for (Map other : list("problems")) {
            if (other != p && answered(other) && (n(other, "clinic_no") == n(p, "clinic_no")
                    || !s(other, "tag").isEmpty() && text(p, "p", false).contains(s(other, "tag")))) {
                out.add(problemItem(other, username));
            }
        }
        return out;
    }

    synchronized Map similarContent(String username, String problemId) {
        Map p = need("problems", problemId);
        Map out = map("similar_problems", similarProblems(username, problemId),
                "doctor_recommends", doctorRecommends(String.valueOf(n(p, "clinic_no")), 0, 3, ""));
        String ask = text(p, "p", false);
        for (Map d : list("diseases")) {
            if (ask.contains(s(d, "name")) || ask.contains(s(d, "alias"))) {
                out.put("disease", map("id", n(d, "id"), "name", s(d, "name"), "digest", s(d, "digest")));
                break;
            }
        }
        return out;
    }

    synchronized Map createProblem(String username, Map<String, String> form) {
        if (form.containsKey("problem_id")) {
            Map p = ownProblem(username, form.get("problem_id"));
            p.put("doc_type", form.get("doc_type"));
            return map("id", s(p, "id"), "text", "已更新提问方式");
        }
        List content = parseContent(form.get("content"));
        long clinicNo = form.containsKey("clinic_no") ? Long.parseLong(form.get("clinic_no")) : 0;
        Map p = map("id", newId(), "owner", username, "clinic_no", clinicNo,
                "title", form.containsKey("title") ? form.get("title") : "", "status", content.isEmpty() ? "i" : "n",
                "doctor_id", "", "created_ms", System.currentTimeMillis(), "favor_num", 0L, "tag", "",
                "doc_type", form.containsKey("doc_type") ? form.get("doc_type") : "n", "paid_amount", 0L, "viewed", true,
                "records", new ArrayList());
        if (!content.isEmpty()) {
            addRecord(p, "p", content);
        }
        p.put("free", "1".equals(form.get("need_compete_quota")) && s(p, "doc_type").equals("n"));
        list("problems").add(p);
        Map answer = map("id", s(p, "id"), "text", "您的问题已提交，医生将尽快回复。");
        long limit = n(seed, "free_questions_per_day");
        if (Boolean.TRUE.equals(p.get("free")) && freeToday(username) > limit) {
            answer.put("exceed_limit_string", "今天的" + limit + "个免费提问名额已用完，付费后医生将优先回答");
        }
        return answer;
    }

    /** The user's free questions (doc type "n", competing for the quota) asked today. */
    private int freeToday(String username) {
        String today = date(System.currentTimeMillis(), "yyyy-MM-dd");
        int count = 0;
        for (Map p : list("problems")) {
            if (s(p, "owner").equals(username) && Boolean.TRUE.equals(p.get("free")) && date(n(p, "created_ms"), "yyyy-MM-dd").equals(today)) {
                count++;
            }
        }
        return count;
    }

    private static List parseContent(String content) {
        return content == null || content.isEmpty() ? new ArrayList() : (List) Json.parse(content);
    }

    private long addRecord(Map p, String type, List content) {
        long id = Long.parseLong(newId());
        ((List) p.get("records")).add(map("id", id, "type", type, "created_ms", System.currentTimeMillis(), "content", content));
        return id;
    }

    synchronized Map appendContent(String username, String problemId, String content) {
        Map p = ownProblem(username, problemId);
        List parts = parseContent(content);
        if (parts.isEmpty()) {
            throw new HttpError(400);
        }
        long id = addRecord(p, "p", parts);
        if (s(p, "status").equals("i")) {
            p.put("status", "n");
        }
        return map("content_id", id, "text", "补充内容已提交");
    }

    /** A doctor's answer (a test's or the start's own call): the problem is answered, its owner gets a push. */
    synchronized long replyToProblem(String problemId, String doctorId, String text) {
        Map p = need("problems", problemId);
        long id = addRecord(p, "d", new ArrayList(java.util.Arrays.asList(map("type", "text", "text", text))));
        p.put("doctor_id", doctorId);
        p.put("status", "s");
        p.put("viewed", false);
        List<Map> queue = pushes.get(s(p, "owner"));
        if (queue == null) {
            pushes.put(s(p, "owner"), queue = new ArrayList<Map>());
        }
        queue.add(map("push_type", 1, "problem_id", Long.parseLong(problemId), "content_id", id,
                "push_msg", "医生回复了您的问题：" + text));
        return id;
    }

    synchronized Map nextPush(String username) {
        List<Map> queue = pushes.get(username);
        return queue == null || queue.isEmpty() ? null : queue.remove(0);
    }

    synchronized Map problemDetail(String username, String problemId) {
        Map p = need("problems", problemId);
        boolean own = s(p, "owner").equals(username);
        if (!own && !answered(p)) {
            throw new HttpError(404);
        }
        if (own) {
            p.put("viewed", true);
        }
        List records = new ArrayList();
        for (Map r : (List<Map>) p.get("records")) {
            records.add(map("id", s(r, "id"), "type", s(r, "type"), "created_time_ms", n(r, "created_ms"),
                    "content", Json.write(r.get("content"))));
        }
        Map out = map("problem", map("id", problemId, "status", STATUS_CODES.indexOf(s(p, "status")),
                "category_id", n(p, "clinic_no"), "clinic_id", n(p, "clinic_no"), "anonymous", false,
                "editable", own && !"cd".contains(s(p, "status")), "paid_amount", n(p, "paid_amount"),
                "share_url", base + "/problem/" + problemId + "/"),
                "has_top_icon", false, "has_bottom_icon", false, "content", records);
        Map d = find("doctors", s(p, "doctor_id"));
        if (d != null) {
            out.put("doctor", map("name", s(d, "name"), "title", s(d, "title"), "portrait", s(d, "image"),
                    "link", s(d, "id")));
        }
        return out;
    }

    synchronized List myProblems(String username, long start, long limit) {
        List<Map> own = new ArrayList<Map>();
        for (Map p : list("problems")) {
            if (s(p, "owner").equals(username)) {
                own.add(0, p);
            }
        }
        List out = new ArrayList();
        for (Map p : (List<Map>) page(own, start, limit)) {
            out.add(ownItem(p));
        }
        return out;
    }

    /** One of the user's problems as AssessOrder reads it. */
    private Map ownItem(Map p) {
        Map c = clinic(n(p, "clinic_no"));
        Map d = find("doctors", s(p, "doctor_id"));
        return map("id", s(p, "id"), "status", s(p, "status"), "created_time_ms", s(p, "created_ms"),
                "title", enc(enc(s(p, "title"))), "assessment_choice", n(p, "rating"), "clinic_no", s(p, "clinic_no"),
                "clinic_name", s(c, "clinic_name"), "price", String.valueOf(price(p)), "to_doc", d != null,
                "price_info", n(p, "paid_amount") > 0 ? "已付" + n(p, "paid_amount") + "元" : "",
                "doc_id", s(d, "id"), "doc_name", s(d, "name"), "doc_image", s(d, "image"),
                "is_viewed", !Boolean.FALSE.equals(p.get("viewed")));
    }

    synchronized Map deleteProblem(String username, String problemId) {
        list("problems").remove(ownProblem(username, problemId));
        return map("success", true);
    }

    synchronized Map remark(String username, String problemId, long rating, String remark) {
        Map p = ownProblem(username, problemId);
        p.put("rating", rating);
        p.put("remark", remark);
        p.put("remark_ms", System.currentTimeMillis());
        if (s(p, "status").equals("s") || s(p, "status").equals("v")) {
            p.put("status", "e");
        }
        return ownItem(p);
    }

    // ---- collects ----
    synchronized Map favor(String username, String kind, String ids) {
        for (String id : ids.split("\\|")) {
            if (!id.isEmpty()) {
                set(username + "/" + kind).add(id);
            }
        }
        return map("success", true);
    }

    synchronized Map removeFavor(String username, String type, String id) {
        String kind = type.replaceFirst("^collect", "").toLowerCase().replace("disease", "condition");
        return map("success", set(username + "/" + kind).remove(id));
    }

    synchronized List favorDoctors(String username) {
        List out = new ArrayList();
        for (String id : set(username + "/doctor")) {
            Map d = find("doctors", id);
            if (d != null) {
                out.add(map("id", id, "name", s(d, "name"), "title", s(d, "title"), "image", s(d, "image"),
                        "hospital", s(find("hospitals", s(d, "hospital_id")), "name"), "clinic_no", n(d, "clinic_no")));
            }
        }
        return out;
    }

    /** A collected condition by the id FavorRequest sent: a disease id, "-<id>" for a symptom, else a disease code. */
    private Map condition(String id) {
        boolean symptom = id.matches("-\\d+");
        Map m = symptom ? find("symptoms", id.substring(1)) : find("diseases", id);
        return m == null ? null : map("id", n(m, "id"), "name", s(m, "name"),
                "type", symptom ? "diseaseSymptom" : id.matches("\\d+") ? "diseaseLocal" : "disaese39", "code", id);
    }

    /** What the user collected of a kind (hospital, condition, problem, news), oldest first. */
    synchronized List favorList(String username, String kind, long start, long count) {
        List out = new ArrayList();
        for (String id : set(username + "/" + kind)) {
            Map m = kind.equals("condition") ? condition(id) : find(kind.equals("hospital") ? "hospitals" : kind.equals("news") ? "news" : "problems", id);
            if (m == null) {
                continue;
            }
            if (kind.equals("hospital")) {
                out.add(map("id", id, "name", s(m, "name"), "title", s(m, "title"), "address", s(m, "address")));
            } else if (kind.equals("problem")) {
                Map item = problemItem(m, username);
                item.put("hospital", item.get("doc_hospital"));
                out.add(item);
            } else if (kind.equals("news")) {
                out.add(map("news_id", n(m, "id"), "title", s(m, "title"), "digest", s(m, "digest"), "image", base + s(m, "image"),
                        "url", base + "/api/news/" + id + "/wap/"));
            } else {
                out.add(m);
            }
        }
        return page(out, start, count);
    }

    // ---- doctors, hospitals ----
    synchronized List clinicDoctors(String clinicNo, long start, long limit, String docType) {
        List found = new ArrayList();
        for (Map d : list("doctors")) {
            if (s(d, "clinic_no").equals(clinicNo) && (docType.isEmpty() || docType.equals("all") || Boolean.TRUE.equals(d.get(docType.equals("g") ? "is_good" : "is_quick")))) {
                found.add(map("id", s(d, "id"), "name", s(d, "name"), "department", s(d, "department"),
                        "favor_num", favorNum("doctor", s(d, "id"), n(d, "favor_num")), "reply_num", n(d, "reply_num"),
                        "title", s(d, "title"), "hospital", s(find("hospitals", s(d, "hospital_id")), "name"),
                        "image", s(d, "image"), "good_at", s(d, "good_at"), "clinic_title", s(clinic(n(d, "clinic_no")), "clinic_name"),
                        "star", d.get("star"), "assess_num", n(d, "assess_num"), "is_good", d.get("is_good"), "is_quick", d.get("is_quick")));
            }
        }
        return page(found, start, limit);
    }

    synchronized List doctorRecommends(String clinicNo, long start, long count, String query) {
        List found = new ArrayList();
        for (Map d : list("doctors")) {
            if ((clinicNo.isEmpty() || Long.parseLong(clinicNo) <= 0 || s(d, "clinic_no").equals(clinicNo))
                    && (query.trim().isEmpty() || matches(query, s(d, "name"), s(d, "good_at"), s(d, "department")))) {
                Map m = map("doc_id", s(d, "id"), "doc_name", s(d, "name"), "doc_title", s(d, "title"), "doc_image", s(d, "image"),
                        "title", s(d, "good_at"), "hospital", s(find("hospitals", s(d, "hospital_id")), "name"),
                        "is_garsavio_doctor", true);
                if (d.containsKey("news_id")) {
                    m.put("news_id", n(d, "news_id"));
                }
                found.add(m);
            }
        }
        return page(found, start, count);
    }

    synchronized Map doctorDetail(String doctorId) {
        Map d = need("doctors", doctorId);
        List days = new ArrayList();
        Calendar day = Calendar.getInstance();
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        for (int i = 0; i < 3; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            long ms = day.getTimeInMillis();
            days.add(map("date", date(ms, "yyyy-MM-dd"), "date_str", date(ms, "M月d日"),
                    "weekday", weekdays[day.get(Calendar.DAY_OF_WEEK) - 1],
                    "hour", java.util.Arrays.asList(hour(doctorId, ms, "09:00"), hour(doctorId, ms, "14:00"))));
        }
        List classic = new ArrayList();
        List remarks = new ArrayList();
        Map<Long, Long> stars = new LinkedHashMap<Long, Long>();
        for (Map p : list("problems")) {
            if (s(p, "doctor_id").equals(doctorId) && answered(p)) {
                classic.add(map("id", Long.parseLong(s(p, "id")), "star", d.get("star"), "ask", text(p, "p", false),
                        "answer", text(p, "d", false), "favor_num", favorNum("problem", s(p, "id"), n(p, "favor_num")),
                        "time", date(n(p, "created_ms"), "yyyy-MM-dd")));
            }
            if (s(p, "doctor_id").equals(doctorId) && p.containsKey("rating")) {
                remarks.add(map("id", Long.parseLong(s(p, "id")), "star", (double) n(p, "rating"), "remark", s(p, "remark"),
                        "time", date(n(p, "remark_ms"), "yyyy-MM-dd")));
                Long count = stars.get(n(p, "rating"));
                stars.put(n(p, "rating"), count == null ? 1L : count + 1);
            }
        }
        List starList = new ArrayList();
        for (Map.Entry<Long, Long> e : stars.entrySet()) {
            starList.add(map("star", (double) e.getKey(), "number", e.getValue()));
        }
        return map("name", s(d, "name"), "star", d.get("star"), "favor_num", favorNum("doctor", doctorId, n(d, "favor_num")),
                "reply_num", n(d, "reply_num"), "image", s(d, "image"), "title", s(d, "title"), "clinic_no", s(d, "clinic_no"),
                "hospital", s(find("hospitals", s(d, "hospital_id")), "name"), "department", s(d, "department"),
                "good_at", s(d, "good_at"), "cost", String.valueOf(n(d, "tel_price")), "duration", String.valueOf(n(d, "duration")),
                "cost_text", n(d, "tel_price") + "元/" + n(d, "duration") + "分钟", "inquiry_hour", days,
                "assess_num", n(d, "assess_num") + remarks.size(), "tel_price", n(d, "tel_price"), "pro_price", n(d, "pro_price"),
                "is_good", d.get("is_good"), "is_quick", d.get("is_quick"), "classic_pro", classic, "star_list", starList,
                "remark_list", remarks);
    }

    /** An hour of a day is free while no phone order holds it. */
    private Map hour(String doctorId, long day, String time) {
        return map("time", time, "available", phoneOrder(doctorId, date(day, "yyyy-MM-dd") + " " + time) == null ? 1 : 0);
    }

    private Map phoneOrder(String doctorId, String inquiryTime) {
        for (Map o : list("orders")) {
            if (s(o, "kind").equals("phone") && s(o, "doctor_id").equals(doctorId) && s(o, "inquiry_time").equals(inquiryTime)) {
                return o;
            }
        }
        return null;
    }

    synchronized Map orderPhoneCall(String username, String doctorId, String day, String time, String tel) {
        Map d = find("doctors", doctorId);
        if (d == null || !time.matches("09:00|14:00") || phoneOrder(doctorId, day + " " + time) != null) {
            return map("error_code", 1);
        }
        Map o = newOrder("phone", username, "", n(d, "tel_price"));
        o.putAll(map("doctor_id", doctorId, "inquiry_time", day + " " + time, "tel_no", tel, "status", "i", "is_viewed", false));
        return map("error_code", 0, "order_id", o.get("order_id"),
                "order_info", "order_id=" + o.get("order_id") + "&total_fee=" + n(d, "tel_price") + "&subject=" + enc(s(d, "name")));
    }

    synchronized Map doctorProfile(String doctorId) {
        Map d = need("doctors", doctorId);
        return map("id", s(d, "id"), "name", s(d, "name"), "title", s(d, "title"), "good_at", s(d, "good_at"),
                "department_name", s(d, "department"), "clinical_hour", s(d, "clinical_hour"), "description", s(d, "description"),
                "image", s(d, "image"), "hospital", place(need("hospitals", s(d, "hospital_id")), 0, 0));
    }

    /** A hospital or pharmacy with its distance in km from the given place (0, 0: the default place). */
    private Map place(Map m, double lat, double lon) {
        Map here = (Map) seed.get("default_place");
        double lat1 = lat == 0 && lon == 0 ? ((Number) here.get("lat")).doubleValue() : lat;
        double lon1 = lat == 0 && lon == 0 ? ((Number) here.get("lon")).doubleValue() : lon;
        double dLat = Math.toRadians(((Number) m.get("lat")).doubleValue() - lat1);
        double dLon = Math.toRadians(((Number) m.get("lon")).doubleValue() - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat1 + Math.toDegrees(dLat))) * Math.pow(Math.sin(dLon / 2), 2);
        Map out = new LinkedHashMap(m);
        out.put("distance", Math.round(12742 * Math.asin(Math.sqrt(a)) * 10) / 10.0);
        return out;
    }

    private List nearest(List<Map> places) {
        Collections.sort(places, new Comparator<Map>() {
            public int compare(Map a, Map b) {
                return Double.compare((Double) a.get("distance"), (Double) b.get("distance"));
            }
        });
        return places;
    }

    synchronized Map hospital(String id, double lat, double lon) {
        return place(need("hospitals", id), lat, lon);
    }

    synchronized List nearbyHospitals(String department, double lat, double lon) {
        List<Map> out = new ArrayList<Map>();
        for (Map h : list("hospitals")) {
            if (department.isEmpty() || !hospitalDoctors(s(h, "id"), null, department).isEmpty()) {
                out.add(place(h, lat, lon));
            }
        }
        return nearest(out);
    }

    synchronized List nearbyPharmacies(double lat, double lon) {
        List<Map> out = new ArrayList<Map>();
        for (Map m : list("pharmacies")) {
            out.add(place(m, lat, lon));
        }
        return nearest(out);
    }

    /** Doctors who work in a department, or whose field matches a disease, nearest first (metres). */
    synchronized List nearbyDoctors(String query, boolean isDept, double lat, double lon) {
        List<Map> out = new ArrayList<Map>();
        for (Map d : list("doctors")) {
            if (isDept ? s(d, "department").equals(query) : matches(query, s(d, "good_at"), s(d, "department"))) {
                Map h = place(find("hospitals", s(d, "hospital_id")), lat, lon);
                out.add(map("name", s(d, "name"), "title", s(d, "title"), "department", s(d, "department"), "hospital", s(h, "name"),
                        "description", s(d, "good_at"), "distance", (Double) h.get("distance") * 1000));
            }
        }
        return nearest(out);
    }

    synchronized List hospitalDepartments(String hospitalId) {
        need("hospitals", hospitalId);
        Map<String, Map> departments = new LinkedHashMap<String, Map>();
        for (Map d : list("doctors")) {
            if (s(d, "hospital_id").equals(hospitalId)) {
                departments.put(s(d, "clinic_no"), map("id", s(d, "clinic_no"), "name", s(d, "department")));
            }
        }
        return new ArrayList(departments.values());
    }

    /** The doctors of a hospital, in one department given by its id (a clinic number) or its name. */
    synchronized List hospitalDoctors(String hospitalId, String departmentId, String departmentName) {
        List out = new ArrayList();
        for (Map d : list("doctors")) {
            if (s(d, "hospital_id").equals(hospitalId) && (departmentId == null || s(d, "clinic_no").equals(departmentId))
                    && (departmentName == null || s(d, "department").equals(departmentName))) {
                out.add(map("id", s(d, "id"), "name", s(d, "name"), "title", s(d, "title"), "department", s(d, "department"),
                        "hospital", s(find("hospitals", hospitalId), "name"), "good_at", s(d, "good_at")));
            }
        }
        return out;
    }

    // ---- knowledge ----
    synchronized Map knowledge(String kind, String id) {
        return need(kind, id);
    }

    synchronized List diseaseImages(String id) {
        Map d = need("diseases", id);
        List out = new ArrayList();
        for (Object image : d.containsKey("images") ? (List) d.get("images") : new ArrayList()) {
            String path = String.valueOf(image);
            out.add(map("image", base + "/media/" + path, "thumb", base + "/media/" + path.replaceFirst("([^/]*)$", "s_$1")));
        }
        return out;
    }

    synchronized List relatedDiseases(String keyword) {
        List out = new ArrayList();
        for (Map d : list("diseases")) {
            if (matches(keyword, s(d, "name"), s(d, "alias"), s(d, "keyword")) || matches(s(d, "keyword"), keyword)) {
                out.add(map("id", n(d, "id"), "name", s(d, "name")));
            }
        }
        return out;
    }

    private List diseaseRefs(List ids, long gender) {
        List out = new ArrayList();
        for (Object id : ids) {
            Map d = need("diseases", String.valueOf(id));
            if (gender == 0 || n(d, "gender") == 0 || n(d, "gender") == gender) {
                out.add(map("id", n(d, "id"), "name", s(d, "name")));
            }
        }
        return out;
    }

    synchronized Map symptom(String id) {
        Map m = need("symptoms", id);
        return map("description", s(m, "description"), "cause", s(m, "cause"), "examination", s(m, "examination"),
                "diseases", diseaseRefs((List) m.get("diseases"), 0));
    }

    /** Diseases that go with every given symptom; the options are the other symptoms of those diseases. */
    synchronized Map possibleDiseases(String symptoms, long gender) {
        List<String> chosen = java.util.Arrays.asList(symptoms.split(","));
        Set<Object> ids = null;
        for (Map m : list("symptoms")) {
            if (chosen.contains(s(m, "name"))) {
                Set<Object> these = new LinkedHashSet<Object>((List) m.get("diseases"));
                if (ids != null) {
                    these.retainAll(ids);
                }
                ids = these;
            }
        }
        ids = ids == null ? new LinkedHashSet<Object>() : ids;
        List options = new ArrayList();
        for (Map m : list("symptoms")) {
            if (!chosen.contains(s(m, "name")) && !Collections.disjoint((List) m.get("diseases"), ids)) {
                options.add(s(m, "name"));
            }
        }
        return map("options", options, "diseases", diseaseRefs(new ArrayList<Object>(ids), gender));
    }

    private static final String[] SEARCH_TYPES = {"doctor", "disease", "symptom", "problem", "news", "hospital", "checkup", "drug", "doctor_recommends"};

    synchronized Map search(String username, String type, String query) {
        Map out = map("has_result", false);
        List entries = new ArrayList();
        for (String kind : SEARCH_TYPES) {
            if (!type.equals("all") && !type.equals(kind) || kind.equals("doctor_recommends") && !type.equals("all")) {
                continue;
            }
            List found = new ArrayList();
            if (kind.equals("problem")) {
                for (Map p : (List<Map>) searchProblems(username, query)) {
                    found.add(map("id", p.get("problem_id"), "title", p.get("ask")));
                }
            } else if (kind.equals("doctor_recommends")) {
                for (Map d : (List<Map>) doctorRecommends("", 0, 2, query)) {
                    found.add(map("id", d.get("doc_id"), "name", d.get("doc_name"), "clinic_no", s(find("doctors", s(d, "doc_id")), "clinic_no")));
                }
            } else {
                String key = kind.equals("symptom") ? "symptoms" : kind.equals("news") ? "news" : kind + "s";
                for (Map m : list(key)) {
                    if (matches(query, s(m, "name"), s(m, "alias"), s(m, "title"), s(m, "digest"), s(m, "good_at"), s(m, "address"))) {
                        Map item = new LinkedHashMap(m);
                        if (kind.equals("doctor")) {
                            item.put("hospital", s(find("hospitals", s(m, "hospital_id")), "name"));
                            item.put("clinic_no", s(m, "clinic_no"));
                        } else if (kind.equals("disease")) {
                            item.put("title", s(m, "name"));
                            item.put("url", base + "/disease/" + s(m, "id") + "/");
                        }
                        found.add(item);
                    }
                }
            }
            out.put(kind, found);
            if (type.equals("all") && !found.isEmpty()) {
                entries.add(map("type", kind, "index", -1));
                for (int i = 0; i < Math.min(2, found.size()); i++) {
                    entries.add(map("type", kind, "index", i));
                }
                if (found.size() > 2) {
                    entries.add(map("type", kind, "index", 2));
                }
            }
            if (!found.isEmpty()) {
                out.put("has_result", true);
            }
        }
        out.put("entries", entries);
        return out;
    }

    /** A small web page for the links of disease search results and news. */
    synchronized String webPage(String kind, String id) {
        Map m = need(kind, id);
        String title = m.containsKey("title") ? s(m, "title") : s(m, "name");
        String body = m.containsKey("content") ? s(m, "content") : s(m, "intro");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
    }

    // ---- daily data, survey ----
    synchronized Map daily(String token) {
        Map d = (Map) seed.get("daily");
        List clinics = new ArrayList();
        for (Map c : list("clinics")) {
            List tags = new ArrayList();
            for (Map t : (List<Map>) c.get("tag_keywords")) {
                tags.add(map("tag", enc(s(t, "tag")), "keywords", enc(s(t, "keywords"))));
            }
            List recommends = new ArrayList();
            for (Map r : (List<Map>) doctorRecommends(s(c, "clinic_no"), 0, 3, "")) {
                recommends.add(r.get("doc_id"));
            }
            clinics.add(map("clinic_no", n(c, "clinic_no"), "clinic_name", enc(s(c, "clinic_name")),
                    "clinic_free_quota_info", enc(s(c, "clinic_free_quota_info")), "ask_welcome_info", enc(s(c, "ask_welcome_info")),
                    "symptom_desc_info", enc(s(c, "symptom_desc_info")), "clinic_icon", enc(s(c, "clinic_icon")), "tag_keywords", tags,
                    "doctor_recommends", recommends));
        }
        Map out = map("refreshed_data", date(System.currentTimeMillis(), "yyyyMMdd"), "clinic_list", clinics,
                "account", s(d, "account"), "token", token == null ? "" : token, "survey", survey(),
                "latest_version", s(d, "latest_version"), "update_url", base + "/download/app/latest/",
                "index_image", d.get("index_image"), "idea_pirce_string", s(d, "idea_pirce_string"));
        // the texts that the app URL-decodes (the idea price is read as sent)
        for (String key : new String[] {"release_note", "ask_welcome_info", "health_info_no_disease_info",
                "clinic_disclaimer_info", "symptom_desc_info"}) {
            out.put(key, enc(s(d, key)));
        }
        return out;
    }

    synchronized Map survey() {
        Map survey = (Map) seed.get("survey");
        return map("id", n(survey, "id"), "title", s(survey, "title"), "url", base + s(survey, "url"));
    }

    // ---- info channels, news, health alerts (by device) ----
    private List<Map> news(long channelId) {
        List<Map> out = new ArrayList<Map>();
        for (Map m : list("news")) {
            if (n(m, "channel_id") == channelId) {
                out.add(0, m);
            }
        }
        return out;
    }

    private Map channelItem(String device, Map c) {
        List<Map> news = news(n(c, "id"));
        String id = s(c, "id");
        int devices = 0;
        for (Map.Entry<String, Set<String>> e : sets.entrySet()) {
            devices += e.getKey().endsWith("/channel") && e.getValue().contains(id) ? 1 : 0;
        }
        return map("id", n(c, "id"), "name", s(c, "name"), "image", s(c, "image"), "channel_type", s(c, "channel_type"),
                "news_title", news.isEmpty() ? s(c, "digest") : s(news.get(0), "title"),
                "is_sub", set(device + "/channel").contains(id), "subscribe_num", n(c, "subscribe_num") + devices,
                "has_new", !news.isEmpty() && !set(device + "/read").contains(s(news.get(0), "id")),
                "recommend", Boolean.TRUE.equals(c.get("recommend")));
    }

    synchronized List channels(String device) {
        List out = new ArrayList();
        for (Map c : list("channels")) {
            out.add(channelItem(device, c));
        }
        return out;
    }

    private Map channelBlock(String device, Map c) {
        Map dates = (Map) values.get(device + "/course/" + s(c, "id"));
        Map block = map("info_channel_id", n(c, "id"), "info_channel_name", s(c, "name"), "info_channel_digest", s(c, "digest"),
                "info_channel_type", s(c, "type"), "info_channel_sub_type", s(c, "sub_type"), "info_channel_image", base + s(c, "image"),
                "is_subscribe", set(device + "/channel").contains(s(c, "id")), "subscribe_num", channelItem(device, c).get("subscribe_num"));
        if (dates != null) {
            block.putAll(dates);
        }
        return block;
    }

    synchronized Map channelDetail(String device, String id) {
        Map c = need("channels", id);
        return map("name", s(c, "name"), "intro", s(c, "intro"), "image", s(c, "image"), "share_intro", s(c, "share_intro"),
                "share_image", s(c, "share_image"), "is_sub", set(device + "/channel").contains(id),
                "is_push", !Boolean.FALSE.equals(values.get(device + "/channel_push/" + id)), "info_channel", channelBlock(device, c));
    }

    synchronized List channelNews(String device, String id, long start, long count) {
        need("channels", id);
        List out = new ArrayList();
        for (Map m : (List<Map>) page(news(Long.parseLong(id)), start, count)) {
            set(device + "/read").add(s(m, "id"));
            out.add(map("news_id", n(m, "id"), "title", s(m, "title"), "image", base + s(m, "image"), "mini_img", s(m, "mini_img"),
                    "doctor_id", s(m, "doctor_id"), "date", s(m, "date")));
        }
        return out;
    }

    synchronized Map shortNews(String device, String id) {
        Map c = need("channels", id);
        List items = new ArrayList();
        for (Map m : list("short_news")) {
            if (s(m, "channel_id").equals(id)) {
                items.add(map("id", n(m, "id"), "content", s(m, "content"), "digest", s(m, "digest"), "raw_content", s(m, "content")));
            }
        }
        return map("info_channel", channelBlock(device, c), "short_news_list", items);
    }

    synchronized Map channelSubscribe(String device, String id, boolean subscribe, String courseInfo) {
        need("channels", id);
        if (subscribe) {
            set(device + "/channel").add(id);
            if (courseInfo != null && !courseInfo.isEmpty()) {
                values.put(device + "/course/" + id, Json.parse(courseInfo));
            }
        } else {
            set(device + "/channel").remove(id);
        }
        return map("success", true);
    }

    synchronized Map channelPush(String device, String id, boolean push) {
        need("channels", id);
        values.put(device + "/channel_push/" + id, push);
        return map("success", true);
    }

    synchronized Map newsSubscribe(String device, String ids) {
        set(device + "/media").clear();
        values.put(device + "/media_saved", true);
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (!id.isEmpty()) {
                set(device + "/media").add(id);
            }
        }
        return map("success", true);
    }

    private long newsFavors(String newsId, long seeded) {
        int favors = 0;
        for (Map.Entry<String, Set<String>> e : sets.entrySet()) {
            favors += e.getKey().endsWith("/news") && e.getValue().contains(newsId) ? 1 : 0;
        }
        return seeded + favors;
    }

    /** A news article as ArticleItem reads it. */
    private Map article(String viewer, Map m) {
        return map("id", n(m, "id"), "title", s(m, "title"), "digest", s(m, "digest"), "image", base + s(m, "image"),
                "url", base + "/api/news/" + s(m, "id") + "/wap/", "publish_time", s(m, "date"), "type", "news",
                "is_favor", set(viewer + "/news").contains(s(m, "id")), "favor_num", newsFavors(s(m, "id"), n(m, "favor_num")),
                "is_oppose", false, "oppose_num", n(m, "oppose_num"), "info_channel_id", n(m, "channel_id") > 0 ? n(m, "channel_id") : -1);
    }

    synchronized Map article(String viewer, String id) {
        return article(viewer, need("news", id));
    }

    /** The news page's details; state is the news' channel (0 for none). */
    synchronized Map newsDetail(String viewer, String id) {
        Map m = need("news", id);
        return map("state", n(m, "channel_id"), "title", s(m, "title"), "digest", s(m, "digest"), "image", base + s(m, "image"),
                "favor_num", newsFavors(id, n(m, "favor_num")), "is_favor", set(viewer + "/news").contains(id),
                "doctor_id", s(m, "doctor_id"));
    }

    /** Articles of a category ("hotest": all, most favored first), newest first. */
    synchronized List newsList(String viewer, String category, long start, long count) {
        List<Map> found = new ArrayList<Map>();
        for (Map m : list("news")) {
            if (category.equals("hotest") || s(m, "category").equals(category)) {
                found.add(0, m);
            }
        }
        if (category.equals("hotest")) {
            Collections.sort(found, new Comparator<Map>() {
                public int compare(Map a, Map b) {
                    return Long.compare(n(b, "favor_num"), n(a, "favor_num"));
                }
            });
        }
        List out = new ArrayList();
        for (Map m : (List<Map>) page(found, start, count)) {
            out.add(article(viewer, m));
        }
        return out;
    }

    /** The channels this device subscribed to, as the reminder list shows them. */
    synchronized List reminders(String device, long start, long count) {
        List out = new ArrayList();
        for (String id : set(device + "/channel")) {
            Map c = find("channels", id);
            out.add(map("id", n(c, "id"), "title", s(c, "name"), "image", base + s(c, "image")));
        }
        return page(out, start, count);
    }

    /** The news categories with this device's choice (all chosen until it saves one). */
    synchronized List newsSettings(String device) {
        boolean saved = values.containsKey(device + "/media_saved");
        List out = new ArrayList();
        for (Map c : list("news_categories")) {
            out.add(map("id", s(c, "id"), "name", s(c, "name"), "selected", !saved || set(device + "/media").contains(s(c, "id"))));
        }
        return out;
    }

    synchronized List healthList(String device) {
        List out = new ArrayList();
        for (Map h : list("health")) {
            out.add(map("id", n(h, "id"), "name", s(h, "name"), "is_subscribed", set(device + "/health").contains(s(h, "id"))));
        }
        return out;
    }

    /** A viewer's news favour or a device's health subscription: the item joins or leaves owner's set. */
    synchronized Map mark(String kind, String owner, String id, boolean on) {
        need(kind, id);
        if (on) {
            set(owner + "/" + kind).add(id);
        } else {
            set(owner + "/" + kind).remove(id);
        }
        return map("success", true);
    }

    synchronized Map pushInfo(String device) {
        return map("doctor_push", !Boolean.FALSE.equals(values.get(device + "/push/d")),
                "news_push", !Boolean.FALSE.equals(values.get(device + "/push/n")),
                "short_news_push", !Boolean.FALSE.equals(values.get(device + "/push/s")));
    }

    synchronized Map setPushInfo(String device, String type, boolean push) {
        values.put(device + "/push/" + type, push);
        return pushInfo(device);
    }

    synchronized Map healthDetail(String viewer, String device, String id) {
        Map h = need("health", id);
        List items = new ArrayList();
        for (Object newsId : (List) h.get("news")) {
            Map m = need("news", String.valueOf(newsId));
            items.add(map("id", n(m, "id"), "title", s(m, "title"), "digest", s(m, "digest"), "imageUrl", base + s(m, "image"),
                    "mini_imageUrl", s(m, "mini_img"), "isFavor", set(viewer + "/news").contains(s(m, "id")),
                    "favorNum", newsFavors(s(m, "id"), n(m, "favor_num")), "isOppose", false, "opposeNum", n(m, "oppose_num")));
        }
        return map("name", s(h, "name"), "desc", s(h, "desc"), "main_color", s(h, "main_color"),
                "subscribe_color", s(h, "subscribe_color"), "subscribed", set(device + "/health").contains(id),
                "titles", h.get("titles"), "items", items);
    }

    /** The next alert this device subscribed to and has not had yet; {} when there is none. */
    synchronized Map alert(String device) {
        for (Map a : list("alerts")) {
            String type = s(a, "push_type");
            boolean subscribed = type.equals("HEALTH_INFO") ? set(device + "/health").contains(s(a, "health_id"))
                    : type.equals("NEWS") ? set(device + "/channel").contains(s(find("news", s(a, "news_id")), "channel_id"))
                    : set(device + "/channel").contains(s(a, "info_channel_id"));
            if (subscribed && set(device + "/alerts").add(s(a, "id"))) {
                Map out = new LinkedHashMap(a);
                out.remove("id");
                return out;
            }
        }
        return map();
    }

    // ---- parents' circle (threads), yuer news, notes, patients ----
    private Map post(Map p, boolean objectImages) {
        List images = new ArrayList();
        for (Map image : (List<Map>) p.get("images")) {
            images.add(objectImages ? image : s(image, "url"));
        }
        return map("id", s(p, "id"), "title", s(p, "title"), "content", s(p, "content"), "nickname", s(p, "nickname"),
                "baby_info", s(p, "baby_info"), "time_ms", s(p, "time_ms"), "reply_id", s(p, "reply_id"),
                "reply_num", String.valueOf(p.containsKey("replies") ? ((List) p.get("replies")).size() : 0), "images", images);
    }

    synchronized List threads(String owner, long start, long count) {
        List out = new ArrayList();
        for (Map t : list("threads")) {
            if (owner == null || s(t, "owner").equals(owner)) {
                out.add(0, post(t, false));
            }
        }
        return page(out, start, count);
    }

    synchronized Map thread(String id, long start, long count) {
        Map t = need("threads", id);
        List posts = new ArrayList();
        posts.add(post(t, true));
        for (Map r : (List<Map>) t.get("replies")) {
            posts.add(post(r, true));
        }
        return map("error", 0, "results", page(posts, start, count));
    }

    synchronized Map createPost(String username, Map<String, String> form) {
        Map u = user(username);
        String images = form.get("images");
        Map p = map("id", Long.parseLong(newId()), "owner", username, "nickname", s(u, "display_name"),
                "baby_info", babyInfo(username), "title", form.containsKey("title") ? form.get("title") : "",
                "content", form.containsKey("content") ? form.get("content") : "", "time_ms", System.currentTimeMillis(),
                "reply_id", form.containsKey("reply_id") ? form.get("reply_id") : "",
                "images", images == null || images.isEmpty() ? new ArrayList() : Json.parse(images));
        String postId = form.get("post_id");
        // a reply to one floor names only that floor (reply_id): it joins the floor's thread
        for (Map t : list("threads")) {
            boolean inThread = s(t, "id").equals(form.get("reply_id"));
            for (Map r : (List<Map>) t.get("replies")) {
                inThread |= s(r, "id").equals(form.get("reply_id"));
            }
            if (inThread && (postId == null || postId.isEmpty())) {
                postId = s(t, "id");
            }
        }
        if (postId == null || postId.isEmpty()) {
            p.put("replies", new ArrayList());
            list("threads").add(p);
        } else {
            ((List) need("threads", postId).get("replies")).add(p);
        }
        return map("success", true, "id", p.get("id"));
    }

    synchronized Map newReplies(String username, String timeStamp) {
        long since = timeStamp == null || timeStamp.isEmpty() ? 0 : Long.parseLong(timeStamp);
        List replies = new ArrayList();
        for (Map t : list("threads")) {
            List<Map> rs = (List<Map>) t.get("replies");
            boolean fresh = false;
            for (Map r : rs) {
                fresh |= n(r, "time_ms") > since && !s(r, "owner").equals(username);
            }
            if (s(t, "owner").equals(username) && fresh) {
                replies.add(map("post_id", n(t, "id"), "reply_count", rs.size()));
            }
        }
        return map("time_stamp", String.valueOf(System.currentTimeMillis()), "replies", replies);
    }

    private Map yuerItem(Map m) {
        return map("id", s(m, "id"), "title", s(m, "title"), "digest", s(m, "digest"), "summery", s(m, "summery"),
                "image", s(m, "image"), "mini_img", s(m, "mini_img"));
    }

    private List yuer(String kind, Long day, String keyword) {
        List out = new ArrayList();
        for (Map m : list("yuer_news")) {
            if (s(m, "kind").equals(kind) && (day == null || n(m, "min_day") <= day && day <= n(m, "max_day"))
                    && (keyword == null || s(m, "keyword").equals(keyword))) {
                out.add(yuerItem(m));
            }
        }
        return out;
    }

    synchronized Map indexNews(long birthDay) {
        List videos = yuer("video", birthDay, null);
        return map("video_news", videos.isEmpty() ? yuer("video", null, null) : videos,
                "weixin_news", yuer("weixin", birthDay, null));
    }

    synchronized List videoNews(long start, long count) {
        return page(yuer("video", null, null), start, count);
    }

    synchronized Map notes(String keyword) {
        List notes = new ArrayList();
        for (Map m : list("notes")) {
            if (s(m, "keyword").equals(keyword)) {
                notes.add(map("title", s(m, "title"), "content", s(m, "content")));
            }
        }
        return map("notes", notes, "ketang_items", yuer("ketang", null, keyword));
    }

    synchronized List keywords() {
        return list("keywords");
    }

    private static String age(String birthday) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar now = Calendar.getInstance();
            int months = (now.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - born.get(Calendar.MONTH)
                    - (now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH) ? 1 : 0);
            return months >= 12 ? months / 12 + "岁" : months > 0 ? months + "个月" : "";
        } catch (Exception e) {
            return "";
        }
    }

    private String babyInfo(String username) {
        for (Map p : list("patients")) {
            if (s(p, "owner").equals(username) && s(p, "tag").equals("yuer_child") && !age(s(p, "birthday")).isEmpty()) {
                return "宝宝" + age(s(p, "birthday"));
            }
        }
        return "";
    }

    private Map patient(Map p) {
        return map("id", n(p, "id"), "name", s(p, "name"), "birthday", s(p, "birthday"), "sex", s(p, "sex"), "age", age(s(p, "birthday")));
    }

    synchronized Map patients(String username) {
        Map out = map("child", map(), "parent", map(), "other_items", new ArrayList());
        for (Map p : list("patients")) {
            if (s(p, "owner").equals(username)) {
                String tag = s(p, "tag");
                if (tag.equals("yuer_child") || tag.equals("yuer_parent")) {
                    Map before = (Map) out.put(tag.substring(5), patient(p));
                    if (!before.isEmpty()) {
                        ((List) out.get("other_items")).add(before);
                    }
                } else {
                    ((List) out.get("other_items")).add(patient(p));
                }
            }
        }
        return out;
    }

    synchronized Map savePatient(String username, Map<String, String> form) {
        Map p = form.containsKey("id") ? find("patients", form.get("id")) : null;
        if (p == null || !s(p, "owner").equals(username)) {
            if (form.containsKey("id")) {
                throw new HttpError(404);
            }
            list("patients").add(p = map("id", Long.parseLong(newId()), "owner", username));
        }
        for (String key : new String[] {"name", "birthday", "sex", "tag"}) {
            if (form.containsKey(key)) {
                p.put(key, form.get(key));
            }
        }
        return patient(p);
    }

    synchronized Map deletePatient(String username, String id) {
        Map p = need("patients", id);
        if (!s(p, "owner").equals(username)) {
            throw new HttpError(404);
        }
        list("patients").remove(p);
        return map("success", true);
    }

    // ---- uploaded files ----
    synchronized String upload(String type, byte[] data) {
        String path = type.equals("audio") ? "audio/upload/" + newId() + ".3gp" : "images/upload/" + newId() + ".jpg";
        uploads.put(path, data);
        return path;
    }

    /** An uploaded file by its path under /media/ (its thumbnail "dir/s_name" gives the same file). */
    synchronized byte[] uploaded(String path) {
        byte[] data = uploads.get(path);
        return data != null ? data : uploads.get(path.replaceFirst("/s_([^/]*)$", "/$1"));
    }

    String apkVersion() {
        return s(seed, "apk_version");
    }
}
