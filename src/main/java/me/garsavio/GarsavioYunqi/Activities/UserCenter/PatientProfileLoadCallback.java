/*
 * Fills the patient-profile list from a finished load request. Success closes progress dialog 1
 * and replaces the list contents. A null list is treated like a network failure, which shows a
 * toast, closes the dialog and finishes the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class PatientProfileLoadCallback implements RequestCallback
{
    final PatientProfileInfoActivity activity;
    
    PatientProfileLoadCallback(final PatientProfileInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final Request request, final Response response) {
        // dismissDialog throws IllegalArgumentException when dialog 1 was never shown through
        // showDialog, so that case is ignored and loading continues.
        try {
            this.activity.dismissDialog(1);
        }
        catch (IllegalArgumentException ex) {
        }
        // The old entries are cleared before the null check, so even a null result empties the
        // in-memory list.
        this.activity.patients.clear();
        final ArrayList list = (ArrayList)response.getData();
        if (list == null) {
            this.onFailure(request, null);
            return;
        }
        this.activity.patients.addAll(list);
        this.activity.adapter.notifyDataSetChanged();
    }
    
    @Override
    public final void onFailure(final Request request, final Exception ex) {
        try {
            // The toast comes first so it still appears when dismissDialog throws; in that case
            // finish is skipped.
            Toast.makeText(this.activity, "网络请求错误，请重试", Toast.LENGTH_SHORT).show();
            this.activity.dismissDialog(1);
            this.activity.finish();
        }
        catch (IllegalArgumentException ex2) {
        }
    }
}
