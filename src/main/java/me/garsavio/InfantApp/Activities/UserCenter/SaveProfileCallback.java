/*
 * Receives the outcome of a profile save. A null exception means success, which closes dialog 1,
 * shows a toast, returns RESULT_OK and finishes the edit screen; any exception shows a failure
 * toast and keeps the screen open.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.app.Activity;
import android.widget.Toast;

import me.garsavio.Common.cache.ErrorCallback;

 final class SaveProfileCallback implements ErrorCallback {

    final PatientProfileEditActivity activity;

    SaveProfileCallback(PatientProfileEditActivity patientProfileEditActivity) {
        super();
        this.activity = patientProfileEditActivity;
    }

    @Override
    public final void onError(Exception exception) {
        if (null == exception) {
            // Activity.dismissDialog throws IllegalArgumentException when no dialog with that id
            // was shown, so that case is ignored.
            try
            {
                this.activity.dismissDialog(1);
            }
            catch(IllegalArgumentException illegalargumentexception3) { }
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            // RESULT_OK is returned to the caller before closing.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        try
        {
            Toast.makeText(activity, "保存资料失败", Toast.LENGTH_SHORT).show();
            activity.dismissDialog(1);
            return;
        }
        catch(IllegalArgumentException illegalargumentexception4) { }
    }

}
