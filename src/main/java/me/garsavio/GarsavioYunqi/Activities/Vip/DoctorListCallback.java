/*
 * Callback for the request that loads patient profiles on the problem screen. On success it closes
 * dialog 11, hands the list to the activity and then opens the profile picker; a null list is
 * routed to onFailure. On failure, except a 302 response, it shows a retry toast, closes dialog 11
 * and finishes the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.download.ResponseException;
import me.garsavio.Common.cache.Patient;

final class DoctorListCallback implements RequestCallback {
    final AskDoctorProblemActivity activity;

    DoctorListCallback(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        // no error is shown for a 302 status
        if ((e instanceof ResponseException) && ((ResponseException) e).getStatusCode() == 302) {
            return;
        }
        // The toast, the dismiss and finish() share one try. If dismissDialog throws
        // IllegalArgumentException because dialog 11 was never shown, finish() is skipped and the
        // activity stays open.
        try {
            Toast.makeText(this.activity, "网络请求错误，请重试", Toast.LENGTH_SHORT).show();
            this.activity.dismissDialog(11);
            this.activity.finish();
        } catch (IllegalArgumentException e2) {
        }
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        try {
            this.activity.dismissDialog(11);
        } catch (IllegalArgumentException e) {
        }
        // The cast expects an ArrayList of Patient. A null list is passed to onFailure with a null
        // exception; null fails the instanceof check, so it falls through to the toast path.
        ArrayList<Patient> patients = (ArrayList) response.getData();
        if (patients == null) {
            onFailure(request, null);
        } else {
            // The profiles are handed to the activity before the picker dialog is opened.
            AskDoctorProblemActivity.onPatientProfilesLoaded(this.activity, patients);
            AskDoctorProblemActivity.showPatientProfileDialog(this.activity);
        }
    }
}
