/*
 * Application entry point. On start it sets up crash reporting, then registers each internal URL
 * prefix with the activity UrlRouter should open for it. Click handlers such as
 * VideoIndexClickListener pass these prefixes to UrlRouter.openUrl.
 */
package me.garsavio.InfantApp;

import android.app.Application;

import me.garsavio.GarsavioYunqi.Activities.AskDoctor.TakePhotoActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.AskDoctorPaidProblemActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicDoctorListActivity;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.GarsavioYunqi.support.CrashReporter;
import me.garsavio.InfantApp.Activities.BBS.BBSEditActivity;
import me.garsavio.InfantApp.Activities.BBS.BBSPostDetailActivity;
import me.garsavio.InfantApp.Activities.BBS.BBSPostListActivity;
import me.garsavio.InfantApp.Activities.Knowledge.KnowledgeDetailActivity;
import me.garsavio.InfantApp.Activities.Knowledge.KnowledgeIndexActivity;
import me.garsavio.InfantApp.Activities.Video.VideoAlbumActivity;
import me.garsavio.InfantApp.Activities.Weekly.WeeklyDigestActivity;
import me.garsavio.InfantApp.Activities.YuerTabHostActivity;
import me.garsavio.InfantApp.Activities.YuerWebViewActivity;

public class GarsavioYuerApp extends Application {
	/**
	 * Starts true, and nothing in this class changes it.
	 */
	public static boolean enabled = true;

	@Override
	public void onCreate() {
		super.onCreate();

		// getInstance runs before report, and both get the application context rather than an
		// activity.
		CrashReporter.getInstance(getApplicationContext());
		CrashReporter.report(getApplicationContext(), "");

		// yuer and common routes share one registry. The last two entries map the shared
		// ask-doctor problem and clinic doctor list screens.
		UrlRouter.register("garsavio://yuer/webview/", YuerWebViewActivity.class);
		UrlRouter.register("garsavio://yuer/knowledge/index/",
				KnowledgeIndexActivity.class);
		UrlRouter.register("garsavio://yuer/weekly/", WeeklyDigestActivity.class);
		UrlRouter.register("garsavio://yuer/bbs/new/", BBSEditActivity.class);
		UrlRouter.register("garsavio://yuer/photo/take/",
				TakePhotoActivity.class);
		UrlRouter.register("garsavio://yuer/main/", YuerTabHostActivity.class);
		UrlRouter.register("garsavio://yuer/knowledge/detail/",
				KnowledgeDetailActivity.class);

		// VideoIndexClickListener opens this exact prefix.
		UrlRouter.register("garsavio://yuer/video/index/",
				VideoAlbumActivity.class);
		UrlRouter.register("garsavio://yuer/bbs/index/",
				BBSPostListActivity.class);
		UrlRouter.register("garsavio://yuer/bbs/detail/",
				BBSPostDetailActivity.class);
		UrlRouter.register("garsavio://yuer/bbs/new/", BBSEditActivity.class);
		UrlRouter.register("garsavio://common/ask/problem/",
				AskDoctorPaidProblemActivity.class);
		UrlRouter.register("garsavio://common/clinic/doctors/",
				ClinicDoctorListActivity.class);
	}
}
