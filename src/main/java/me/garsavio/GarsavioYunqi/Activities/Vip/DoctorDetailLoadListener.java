/*
 * Handles the doctor profile request for ClinicDoctorDetailActivity. On success it fills the name,
 * title, hospital line, speciality, address and introduction text views from the DoctorProfile. It
 * then starts the portrait image load and makes the body container visible. On failure, which
 * includes a null profile, it shows a toast and finishes the activity, so the screen is never left
 * with empty fields.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.DoctorProfile;

final class DoctorDetailLoadListener implements RequestCallback {
    final ClinicDoctorDetailActivity activity;

    DoctorDetailLoadListener(ClinicDoctorDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // When there is an exception, its toString is shown. A null exception, as onSuccess passes
        // for missing data, falls back to the generic network error string.
        if (null != exception) {
        	Toast.makeText(activity, exception.toString(), Toast.LENGTH_SHORT).show();
        } else {
        	Toast.makeText(activity, me.garsavio.YunqiApp.R.string.default_network_error, Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        DoctorProfile doctorprofile = (DoctorProfile) response.getData();
        if (doctorprofile == null) {
        	// A null payload is handled like a network failure, so the activity closes instead of
        	// showing blank fields.
        	onFailure(request, null);
        	return;
        }
        ((TextView) activity.findViewById(me.garsavio.YunqiApp.R.id.doctor_name)).setText(doctorprofile.name);
        ((TextView) activity.findViewById(me.garsavio.YunqiApp.R.id.doctor_title)).setText(doctorprofile.title);
        ((TextView) activity.findViewById(me.garsavio.YunqiApp.R.id.doctor_title)).setText(doctorprofile.title);
        // Hospital and department are joined with a single space, so hospital "A" and department
        // "B" become "A B". String.valueOf turns a null hospital name into the text "null".
        String s = new StringBuilder(String.valueOf(doctorprofile.hospital.getName())).append(" ").append(doctorprofile.department).toString();
        ((TextView) activity.findViewById(me.garsavio.YunqiApp.R.id.hospital_name)).setText(s);
        ((TextView) activity.findViewById(me.garsavio.YunqiApp.R.id.doctor_goodat)).setText(doctorprofile.goodAt);
        ((TextView) activity.findViewById(me.garsavio.YunqiApp.R.id.work_address_text)).setText(doctorprofile.hospital.getAddress());
        ((TextView) activity.findViewById(me.garsavio.YunqiApp.R.id.doctor_info_text)).setText(doctorprofile.introduction);
        WebImageView webimageview = (WebImageView) activity.findViewById(me.garsavio.YunqiApp.R.id.portrait);
        // The view is reset before the new URL is set, and only then does ImageLoader fetch the
        // image into it.
        webimageview.reset();
        webimageview.setImageUrl(doctorprofile.image);
        me.garsavio.GarsavioYunqi.image.ImageLoader.getInstance(activity).load(webimageview);
        activity.findViewById(me.garsavio.YunqiApp.R.id.body).setVisibility(View.VISIBLE);
    }
}
