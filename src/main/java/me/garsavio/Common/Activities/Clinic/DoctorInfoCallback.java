/*
 * Receives the doctor detail reply for the clinic home screen. On success it closes dialog 4,
 * stores the detail on the activity and has it displayed. Any failure, including a reply without
 * data, shows a toast and finishes the activity.
 */
package me.garsavio.Common.Activities.Clinic;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.DoctorDetail;
import me.garsavio.YunqiApp.R;

final class DoctorInfoCallback implements RequestCallback {
    final DoctorClinicHomeActivity activity;

    DoctorInfoCallback(DoctorClinicHomeActivity this$0) {
        activity = this$0;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // dismissDialog throws IllegalArgumentException for an id that was never shown, so that
        // error is swallowed and the flow goes on.
        try {
            activity.dismissDialog(4);
        } catch (IllegalArgumentException illegalargumentexception) {
        }
        if (exception != null) {
            Toast.makeText(activity, exception.toString(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        final DoctorDetail doctorDetail = (DoctorDetail)response.getData();
        if (doctorDetail == null) {
            // A reply without data takes the failure path with a null exception, which picks the
            // default network error text and then closes the screen.
            onFailure(request, (Exception)null);
            return;
        }
        try {
            activity.dismissDialog(4);
        } catch (IllegalArgumentException ex) {
        }
        // The busy-doctor touch listeners read doctorInfo.name from this field.
        activity.doctorInfo = doctorDetail;
        activity.showDoctorInfo();
    }
}
