package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class PediatricsOpenListener implements View.OnClickListener {
    final ClinicDoctorListActivity activity;

    PediatricsOpenListener(ClinicDoctorListActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
    	// Finishes this screen, then has the router open the doctor list for clinic 2 with its
    	// URL-encoded name.
    	activity.finish();
        String s = "\u513f\u79d1";
        String url = String.format("garsavio://common/clinic/doctors/?%s=%s&%s=%s", "clinic_no", "2", "clinic_name", URLEncoder.encode(s));
        UrlRouter.openUrl(activity, url);
        activity.finish();
    }
}
