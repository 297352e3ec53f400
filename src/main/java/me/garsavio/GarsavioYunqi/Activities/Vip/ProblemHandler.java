/*
 * Receives Message objects posted from AskDoctorProblemActivity's worker threads and acts on them
 * on the main thread. For a finished upload it calls the runnable's deliver. The audio messages
 * first close dialog 5, then either play the file or show a network error toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import me.garsavio.YunqiApp.R;

/**
 * Brings the work of AskDoctorProblemActivity's threads back to the main thread: an upload that
 * ended (UPLOADED, its MediaUploadRunnable), a voice message that is now on the phone
 * (AUDIO_READY, its path) or could not be fetched (AUDIO_FAILED). The audio ones close dialog 5.
 */
final class ProblemHandler extends Handler {
    /**
     * Senders must put a MediaUploadRunnable in obj with UPLOADED and a String path with
     * AUDIO_READY, or the casts in handleMessage fail.
     */
    static final int UPLOADED = 1;
    static final int AUDIO_READY = 2;
    static final int AUDIO_FAILED = 3;

    final AskDoctorProblemActivity activity;

    ProblemHandler(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Upload results return before the dialog step, so dialog 5 is left as it is for them.
        if (msg.what == UPLOADED) {
            ((MediaUploadRunnable) msg.obj).deliver();
            return;
        }
        try {
            // The dialog may not be showing; the IllegalArgumentException from dismissDialog is
            // ignored.
            this.activity.dismissDialog(5);
        } catch (IllegalArgumentException e) {
        }
        if (msg.what == AUDIO_READY) {
            AskDoctorProblemActivity.playAudioFile(this.activity, (String) msg.obj);
        } else if (msg.what == AUDIO_FAILED) {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
