/*
 * Receives the result of one file upload during a submit. It records the server address on the
 * message, or counts a failure, and then calls submitProblem to go on.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.text.TextUtils;

import me.garsavio.GarsavioYunqi.chat.OutgoingMessage;

/**
 * One file of the problem has been uploaded, or failed to: the message keeps its address on the
 * server (a failure is marked "null" and counted), and the submit goes on with the next file.
 */
final class MediaUploadListener {
    final AskDoctorProblemActivity activity;

    MediaUploadListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    final void onUploaded(OutgoingMessage message, String url) {
        // A null or empty URL is a failure: it is counted, and the message is labelled "null"
        // instead of an address.
        if (TextUtils.isEmpty(url)) {
            this.activity.uploadFailCount++;
            message.setLabel("null");
        } else {
            message.setLabel(url);
            // The draft is saved only after a success, so it keeps the server address.
            this.activity.saveDraft();
        }
        // Called whether the upload worked or not, so one failed file does not stop the other
        // uploads.
        AskDoctorProblemActivity.submitProblem(this.activity);
    }
}
