/*
 * Opens the doctor list for the current clinic through an internal URL. Subscription level 3 gets
 * clinic number 2; every other level gets clinic number 1. Each URL carries the clinic's name as a
 * query value.
 */
package me.garsavio.InfantApp.Activities.Clinic;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class DoctorsClickListener implements View.OnClickListener {
    final ClinicHomePageActivity activity;

    DoctorsClickListener(ClinicHomePageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        if (GarsavioDoctor.subscriptionLevel == 3) {
            UrlRouter.openUrl(this.activity, String.format("garsavio://common/clinic/doctors/?%s=%s&%s=%s", "clinic_no", "2", "clinic_name", "儿科"));
        } else {
            UrlRouter.openUrl(this.activity, String.format("garsavio://common/clinic/doctors/?%s=%s&%s=%s", "clinic_no", "1", "clinic_name", URLEncoder.encode("妇产")));
        }
    }
}
