package me.garsavio.GarsavioYunqi;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

import java.util.Date;

import me.garsavio.GarsavioYunqi.Activities.AskDoctor.TakePhotoActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.AskDoctorPaidProblemActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicDoctorListActivity;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.support.CrashReporter;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.support.SettingsManager;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.Common.Activities.AskDoctor.MineProblemDetailActivity;
import me.garsavio.Common.Activities.AskDoctor.OthersProblemDetailActivity;
import me.garsavio.Common.Activities.AskDoctor.PhoneOrdersListActivity;
import me.garsavio.Common.Activities.AskDoctor.ProblemHistoryActivity;
import me.garsavio.Common.Activities.Clinic.DoctorClinicHomeActivity;
import me.garsavio.Common.Activities.Search.GeneralSearchActivity;
import me.garsavio.Common.Activities.UserCenter.UserBalanceActivity;
import me.garsavio.InfantApp.Activities.BBS.BBSEditActivity;
import me.garsavio.InfantApp.Activities.BBS.BBSPostDetailActivity;
import me.garsavio.InfantApp.Activities.BBS.BBSPostListActivity;
import me.garsavio.InfantApp.Activities.BBS.MyBBSPostsActivity;
import me.garsavio.InfantApp.Activities.Knowledge.KnowledgeDetailActivity;
import me.garsavio.InfantApp.Activities.Knowledge.KnowledgeIndexActivity;
import me.garsavio.InfantApp.Activities.UserCenter.MyPatientProfileActivity;
import me.garsavio.InfantApp.Activities.UserCenter.PatientProfileEditActivity;
import me.garsavio.InfantApp.Activities.Video.VideoAlbumActivity;
import me.garsavio.InfantApp.Activities.Video.VideoDetailActivity;
import me.garsavio.InfantApp.Activities.Weekly.WeeklyDigestActivity;
import me.garsavio.InfantApp.Activities.YuerTabHostActivity;
import me.garsavio.InfantApp.Activities.YuerWebViewActivity;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.InfantApp.db.WeeklySelectStore;
import me.garsavio.YunqiApp.R;

public class GarsavioDoctor extends Application {
    public static final String[] apiKeys = { "API_KEY_PLACEHOLDER_1", "", "API_KEY_PLACEHOLDER_2", "API_KEY_PLACEHOLDER_3" };
    public static boolean enabled = true;
    private BMapManager mapManager = null;
    /**
     * Shared across the process. It stays 4 when no birthday is found; otherwise onCreate sets 4
     * for a birthday later than now and 3 for one at or before now.
     */
    public static int subscriptionLevel = 4;

    /**
     * Creates the manager on the first call and initialises it with the map key string resource
     * and a listener bound to this app. Later calls return the same instance until onTerminate
     * clears it.
     */
    public final BMapManager getMapManager() {
        if (this.mapManager == null) {
            this.mapManager = new BMapManager(this);
            this.mapManager.init(getString(R.string.baidu_map_key), new MapStateListener(this));
            this.mapManager.getLocationManager().setNotifyInternal(10, 5);
        }
        return this.mapManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called here so the manager is built during startup rather than on its first use.
        getMapManager();
        // getInstance runs before report, and both receive the application context.
        CrashReporter.getInstance(getApplicationContext());
        CrashReporter.report(getApplicationContext(), "");
        // The common query (with the bundled vendor) is built before the first request needs it.
        DeviceInfo.getInstance(this);
        ApiConfig.initQueryParams(this);
        SessionManager.getInstance(this);
        // refreshDaily is called on the instance returned by getInstance, after the session
        // manager has been obtained.
        DailyRequestManager.getInstance(this).refreshDaily();
        SettingsManager.getInstance(this).loadSettings();
        UrlRouter.register("garsavio://yuer/webview/", YuerWebViewActivity.class);
        UrlRouter.register("garsavio://yuer/knowledge/index/", KnowledgeIndexActivity.class);
        UrlRouter.register("garsavio://yuer/weekly/", WeeklyDigestActivity.class);
        UrlRouter.register("garsavio://yuer/bbs/new/", BBSEditActivity.class);
        UrlRouter.register("garsavio://yuer/photo/take/", TakePhotoActivity.class);
        UrlRouter.register("garsavio://yuer/main/", YuerTabHostActivity.class);
        UrlRouter.register("garsavio://yuer/knowledge/detail/", KnowledgeDetailActivity.class);
        UrlRouter.register("garsavio://yuer/video/index/", VideoAlbumActivity.class);
        UrlRouter.register("garsavio://yuer/video/detail/", VideoDetailActivity.class);
        UrlRouter.register("garsavio://yuer/bbs/index/", BBSPostListActivity.class);
        UrlRouter.register("garsavio://yuer/bbs/detail/", BBSPostDetailActivity.class);
        UrlRouter.register("garsavio://yuer/bbs/new/", BBSEditActivity.class);
        UrlRouter.register("garsavio://yuer/bbs/mine/", MyBBSPostsActivity.class);
        UrlRouter.register("garsavio://yuer/user/patients/", MyPatientProfileActivity.class);
        UrlRouter.register("garsavio://common/ask/problem/", AskDoctorPaidProblemActivity.class);
        UrlRouter.register("garsavio://common/clinic/doctors/", ClinicDoctorListActivity.class);
        UrlRouter.register("garsavio://common/problem/phone_orders", PhoneOrdersListActivity.class);
        UrlRouter.register("garsavio://common/problem/detail/others/", OthersProblemDetailActivity.class);
        UrlRouter.register("garsavio://common/problem/history/", ProblemHistoryActivity.class);
        UrlRouter.register("garsavio://common/problem/detail/mine/", MineProblemDetailActivity.class);
        UrlRouter.register("garsavio://common/patient/edit/", PatientProfileEditActivity.class);
        UrlRouter.register("garsavio://common/search/", GeneralSearchActivity.class);
        UrlRouter.register("garsavio://common/user/balance/", UserBalanceActivity.class);
        UrlRouter.register("garsavio://common/clinic/doctor/home/", DoctorClinicHomeActivity.class);
        WeeklySelectStore.getInstance(getApplicationContext()).importBundledData();
        Date bd = BabyInfoStore.getInstance(this).getBirthday();
        // A null birthday skips the check and leaves subscriptionLevel at its current value.
        if(bd != null) {
        	Date d = new Date();
        	// Date.after is strict: a birthday even one millisecond after now gives 4, while one
        	// exactly at now or earlier gives 3.
        	if(bd.after(d))
        		subscriptionLevel = 4;
        	else
        		subscriptionLevel = 3;
        }
    }

    @Override
    public void onTerminate() {
        // Only a manager that was actually built is destroyed. Resetting the field lets
        // getMapManager build a fresh one afterwards.
        if (this.mapManager != null) {
            this.mapManager.destroy();
            this.mapManager = null;
        }
        super.onTerminate();
    }
}
