/*
 * Receives the profile-save reply for InputPatientProfileInfoActivity. Neither path does anything
 * once the activity's dateChanged flag is set. Otherwise, success closes dialog 1, shows a saved
 * toast, stores the returned Patient through PreferenceStore, sets RESULT_OK and finishes. Failure
 * shows a retry toast and finishes without storing anything.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.Common.cache.Patient;

final class ProfileSaveCallback implements RequestCallback {
    final InputPatientProfileInfoActivity activity;

    ProfileSaveCallback(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    @Override
    public void onSuccess(Request request, Response response) {
        if (!this.activity.dateChanged) {
            try {
                this.activity.dismissDialog(1);
            } catch (IllegalArgumentException e) {
            }
            Toast.makeText(this.activity, (CharSequence) "保存成功", Toast.LENGTH_SHORT).show();
            // The data must be a Patient. The cache is written only on success, so a failed save
            // leaves the stored profile as it was.
            PreferenceStore.getInstance(this.activity).savePatientProfile((Patient) response.getData());
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(Request request, Exception error) {
        if (!this.activity.dateChanged) {
            // The toast, dismiss and finish share one try block. If dismissDialog throws, finish
            // is skipped and the activity stays open.
            try {
                Toast.makeText(this.activity, (CharSequence) "网络请求错误，请重试", Toast.LENGTH_SHORT).show();
                this.activity.dismissDialog(1);
                this.activity.finish();
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
