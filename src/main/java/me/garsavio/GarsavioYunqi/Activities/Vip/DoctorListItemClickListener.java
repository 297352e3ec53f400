package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.model.CollectedDoctor;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class DoctorListItemClickListener implements AdapterView.OnItemClickListener {
    final ClinicDoctorListActivity activity;

    DoctorListItemClickListener(ClinicDoctorListActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long j) {
        // The tapped position is reduced by one before lookup, so row i reads adapter item i - 1.
        CollectedDoctor doctor = (CollectedDoctor) adapterview.getItemAtPosition(i - 1);
        // Rows without a doctorId are ignored. The name is URL-encoded so that spaces and
        // non-ASCII characters survive as a query value, while the id is inserted unchanged.
        if (!TextUtils.isEmpty(doctor.doctorId)) {
        	String s = String.format("garsavio://common/clinic/doctor/home/?%s=%s&%s=%s", "a4", doctor.doctorId, "a5", URLEncoder.encode(doctor.doctorName));
            UrlRouter.openUrl(activity, s);
        }
    }
}
