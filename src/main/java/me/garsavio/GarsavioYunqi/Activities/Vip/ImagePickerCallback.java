/*
 * Turns a finished recording into a voice message of the problem, shows it and saves the draft. A
 * failed recording only shows a toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.chat.OutgoingMessage;
import me.garsavio.GarsavioYunqi.dialog.DownloadCallback;
import me.garsavio.YunqiApp.R;

/**
 * The recorder (dialog 2): a recording becomes a voice message of the problem, kept in the draft.
 */
final class ImagePickerCallback implements DownloadCallback {
    final AskDoctorProblemActivity activity;

    ImagePickerCallback(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String path, int length) {
        // The label is the length with a quote mark, so 5 becomes 5". The static mediaSeq is used
        // and then increased, giving each media message its own number.
        OutgoingMessage message = OutgoingMessage.newAudio(length + "\"", path, AskDoctorProblemActivity.mediaSeq);
        AskDoctorProblemActivity.mediaSeq++;
        this.activity.problemListAdapter.addProblem(message);
        this.activity.refreshList();
        // The draft is saved after each message, so a recording survives leaving the screen.
        this.activity.saveDraft();
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this.activity, R.string.record_failed, Toast.LENGTH_SHORT).show();
    }
}
