/*
 * Recording-setup callback. On failure it dismisses dialog 829, ignoring any exception, for
 * example when that dialog was never shown, and then shows a long record_init_fail toast. On
 * success it passes the file path and length to attachAudio.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.dialog.DownloadCallback;
import me.garsavio.YunqiApp.R;

final class MineProblemRecordCallback implements DownloadCallback {
    @Override
    public void onFailure() {
        try {
            activity.dismissDialog(829);
        } catch (Exception ex) {
        }
        Toast.makeText(activity, R.string.record_init_fail, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String path, int length) {
        activity.attachAudio(path, length);
    }

    MineProblemRecordCallback(MineProblemDetailActivity activity2) {
        activity = activity2;
    }

    final MineProblemDetailActivity activity;
}
