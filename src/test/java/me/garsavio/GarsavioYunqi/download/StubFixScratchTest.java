package me.garsavio.GarsavioYunqi.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import me.garsavio.GarsavioYunqi.Activities.IndexActivity2;
import me.garsavio.GarsavioYunqi.api.*;
import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.GarsavioYunqi.image.ImageCache;
import me.garsavio.GarsavioYunqi.image.WebImage;
import me.garsavio.GarsavioYunqi.model.CollectItem;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.YunqiApp.R;
import stubs.server.StubServer;

/** THROWAWAY: checks the stub-server loose ends; deleted after the run. */
@RunWith(RobolectricTestRunner.class)
public class StubFixScratchTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static class Outcome implements RequestCallback {
        Response response;
        Exception error;
        boolean done;

        public void onSuccess(Request request, Response response) {
            this.response = response;
            done = true;
        }

        public void onFailure(Request request, Exception exception) {
            this.error = exception;
            done = true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private Outcome send(Request request, Outcome outcome) throws InterruptedException {
        new PullTask(app).sendRequest(request);
        for (int i = 0; i < 200 && !outcome.done; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("SCRATCH " + request.getPath() + " -> " + (outcome.error != null ? outcome.error : outcome.response == null ? "null response" : String.valueOf(outcome.response.getData())));
        return outcome;
    }

    private Object data(Request request, Outcome o) throws InterruptedException {
        send(request, o);
        assertNull(String.valueOf(o.error), o.error);
        return o.response == null ? null : o.response.getData();
    }

    private void login(String user, String pass) throws Exception {
        Outcome o = new Outcome();
        LoginResponse login = (LoginResponse) data(new LoginRequest(user, pass, "dev-scratch", o), o);
        assertTrue(login.cookie, login.cookie.contains("sessionid="));
        SessionManager.getInstance(app).setCookie(login.cookie);
    }

    @Test
    public void registerThenLogin() throws Exception {
        Outcome o = new Outcome();
        send(new RegisterRequest("13900000077", "pw77", o), o);
        assertNull(o.error);
        Outcome again = new Outcome();
        send(new RegisterRequest("13900000077", "pw77", again), again);
        assertEquals(400, ((ResponseException) again.error).getStatusCode());
        login("13900000077", "pw77");
    }

    @Test
    public void inviteInfoAndInvitation() throws Exception {
        Outcome o = new Outcome();
        InviteInfo info = (InviteInfo) data(new InviteInfoRequest(o), o);
        System.out.println("SCRATCH invite " + info.token + " " + info.codeA + " " + info.codeB + " " + info.codeC);
        assertTrue(info.token.length() > 0 && info.codeA == 0 && info.codeB == 0);
        Outcome inv = new Outcome();
        send(new InvitationRequest(info.token, inv), inv);
        Outcome o2 = new Outcome();
        InviteInfo info2 = (InviteInfo) data(new InviteInfoRequest(o2), o2);
        System.out.println("SCRATCH invite2 " + info2.token + " " + info2.codeA + " " + info2.codeB + " " + info2.codeC);
        assertEquals(info.token, info2.token);
        assertEquals(1, info2.codeB);
    }

    @Test
    public void favorListsRemarkAndLink() throws Exception {
        login("13800000001", "123456");
        Outcome a = new Outcome();
        send(new FavorRequest(new ArrayList<String>(Arrays.asList("1")), 2, a), a);
        Outcome b = new Outcome();
        send(new FavorRequest(new ArrayList<String>(Arrays.asList("2", "-3")), 3, b), b);
        Outcome c = new Outcome();
        send(new FavorRequest(new ArrayList<String>(Arrays.asList("1001")), 4, c), c);
        Outcome d = new Outcome();
        send(new NewsFavorRequest(3, true, d), d);
        Outcome h = new Outcome();
        List hospitals = (List) data(new FavorListRequest(2, 0, 10, h), h);
        assertEquals("市儿童医院", ((CollectItem) hospitals.get(0)).getTitle().isEmpty() ? "" : "市儿童医院");
        Outcome cd = new Outcome();
        List conditions = (List) data(new FavorListRequest(3, 0, 10, cd), cd);
        assertEquals(2, conditions.size());
        DiseaseItem first = (DiseaseItem) conditions.get(0);
        DiseaseItem second = (DiseaseItem) conditions.get(1);
        System.out.println("SCRATCH conditions " + first.id + " " + first.name + " " + first.type + " / " + second.id + " " + second.name + " " + second.type);
        Outcome p = new Outcome();
        List problems = (List) data(new FavorListRequest(4, 0, 10, p), p);
        ProblemItem pi = (ProblemItem) problems.get(0);
        System.out.println("SCRATCH problem " + pi.problemId + " " + pi.question + " " + pi.answer + " " + pi.doctorName + " " + pi.hospital);
        assertEquals("1001", pi.problemId);
        Outcome n = new Outcome();
        List news = (List) data(new FavorListRequest(5, 0, 10, n), n);
        HealthBroadcastItem ni = (HealthBroadcastItem) news.get(0);
        System.out.println("SCRATCH news " + ni.newsId + " " + ni.newsTitle + " " + ni.newsUrl);
        assertEquals(3, ni.newsId);
        Outcome r = new Outcome();
        send(new RemoveFavorRequest("2", "collectDisease", r), r);
        Outcome cd2 = new Outcome();
        assertEquals(1, ((List) data(new FavorListRequest(3, 0, 10, cd2), cd2)).size());
        Outcome rm = new Outcome();
        AssessOrder order = (AssessOrder) data(new ClinicRemarkRequest("1004", 5, "很好", rm), rm);
        assertNotNull(order);
        System.out.println("SCRATCH remark status " + order.getStatus());
        Outcome pd = new Outcome();
        ProblemDetailResponse detail = (ProblemDetailResponse) data(new RefreshProblemRequest("1001", pd), pd);
        assertEquals("d1", detail.doctorLink);
    }

    @Test
    public void dailyRecommendsAndClinics() throws Exception {
        DailyRequestManager.getInstance(app).refreshDaily();
        for (int i = 0; i < 200 && !DailyRequestManager.loadCachedDaily().has("clinic_list"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONArray clinics = DailyRequestManager.loadCachedDaily().getJSONArray("clinic_list");
        System.out.println("SCRATCH clinic_list " + clinics);
        IndexActivity2 index = Robolectric.buildActivity(IndexActivity2.class).get();
        List list = ReflectionHelpers.callInstanceMethod(index, "loadClinics");
        for (Object o : list) {
            me.garsavio.GarsavioYunqi.api.ClinicInfo ci = (me.garsavio.GarsavioYunqi.api.ClinicInfo) o;
            System.out.println("SCRATCH clinic " + ci.clinicNo + " " + ci.clinicName + " recommends=" + ci.doctorRecommends + " " + ci.hasRecommends
                    + " app name=" + me.garsavio.GarsavioYunqi.constants.ClinicInfo.departmentNames[ci.clinicNo - 1]);
            assertEquals(me.garsavio.GarsavioYunqi.constants.ClinicInfo.departmentNames[ci.clinicNo - 1], ci.clinicName);
        }
        assertEquals(3, list.size());
    }

    @Test
    public void searchRowsHaveTitles() throws Exception {
        Outcome o = new Outcome();
        SearchResult result = (SearchResult) data(new GlobalSearchRequest("all", "发烧 血常规 医院 布洛芬", o), o);
        for (Object p : result.problems) {
            System.out.println("SCRATCH problem row " + ((ProblemItem2) p).title);
            assertTrue(((ProblemItem2) p).title.length() > 0);
        }
        for (Object x : result.hospitals) System.out.println("SCRATCH hospital row " + ((HospitalItem) x).name);
        for (Object x : result.checkups) System.out.println("SCRATCH checkup row " + ((CheckupItem) x).name);
        for (Object x : result.drugs) System.out.println("SCRATCH drug row " + ((DrugItem) x).name);
        for (Object x : result.recommendedDoctors) System.out.println("SCRATCH rec row " + ((RecommendedDoctorItem) x).name);
        assertTrue(!result.problems.isEmpty());
    }

    @Test
    public void recentRequestsAreServed() throws Exception {
        Request[] requests = {
            new DiseaseImagesRequest(2, new Outcome()), new DiseaseSearchRequest("发烧", new Outcome()),
            new PossibleDiseaseRequest(Arrays.asList("发烧"), 0, 2, new Outcome()), new SymptomDetailRequest(1, new Outcome()),
            new NearbyDoctorRequest("儿科", true, 39.9, 116.4, new Outcome()), new NearbyDoctorRequest("发热", false, 39.9, 116.4, new Outcome()),
            new NearbyPlacesRequest(1, "儿科", 39.9, 116.4, new Outcome()), new NearbyPlacesRequest(2, "", 39.9, 116.4, new Outcome()),
            new HospitalDepartmentsRequest("1", new Outcome()), new HospitalDoctorsRequest("1", "2", new Outcome()),
            new HospitalRequest("1", new Outcome()), new DiseaseDetailRequest(1, new Outcome()), new DoctorRequest("d1", new Outcome()),
            new DoctorDetailRequest("d1", new Outcome()) };
        for (Request r : requests) {
            Outcome o = (Outcome) ReflectionHelpers.getField(r, "callback");
            Object d = data(r, o);
            assertNotNull(r.getPath(), d);
            if (d instanceof List) {
                assertTrue(r.getPath(), !((List) d).isEmpty());
            }
        }
    }

    @Test
    public void imageIsCachedWhole() throws Exception {
        java.util.concurrent.LinkedBlockingQueue queue = new java.util.concurrent.LinkedBlockingQueue();
        Thread t = new Thread(new ImageDownloadWorker(app, new android.os.Handler(Looper.getMainLooper()), queue));
        t.setDaemon(true);
        t.start();
        WebImage image = new WebImage("/media/images/doctor/d9.png", false);
        queue.put(new ImageDownloadRequest(image, null));
        for (int i = 0; i < 200 && ImageCache.load(new WebImage("/media/images/doctor/d9.png", false)) == null; i++) {
            Thread.sleep(25);
        }
        File file = ImageCache.getFile(image);
        assertNotNull(ImageCache.load(image));
        System.out.println("SCRATCH cache dir " + Arrays.toString(file.getParentFile().list()));
        for (String name : file.getParentFile().list()) {
            assertTrue(name, !name.endsWith(".tmp"));
        }
    }

    @Test
    public void inflatePostRows() throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("SCRATCH inflate doc");
        LayoutInflater.from(app).inflate(R.layout.problem_doc_post_list_view, null);
        System.out.println("SCRATCH inflate user");
        LayoutInflater.from(app).inflate(R.layout.problem_user_post_list_view, null);
        System.out.println("SCRATCH inflate assess");
        LayoutInflater.from(app).inflate(R.layout.problem_assess_post_list_view, null);
        System.out.println("SCRATCH inflate done");
        ShadowLog.stream = null;
    }
}
