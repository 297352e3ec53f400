package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class ObstetricsOpenListener implements View.OnClickListener {
    final ClinicDoctorListActivity activity;

    ObstetricsOpenListener(ClinicDoctorListActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
    	// This screen is finished before the router opens the doctor list for clinic 1, so Back
    	// does not return here.
    	activity.finish();
        String s = "\u5987\u4ea7";
        // Clinic number 1 is sent with its URL-encoded name as clinic_name.
        String url = String.format("garsavio://common/clinic/doctors/?%s=%s&%s=%s", "clinic_no", "1", "clinic_name", URLEncoder.encode(s));
        UrlRouter.openUrl(activity, url);
    }
}
