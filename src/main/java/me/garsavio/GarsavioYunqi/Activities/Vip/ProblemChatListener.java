/*
 * Reacts to events on AskDoctorProblemActivity's message rows. When an outgoing message is
 * reported as added, it is taken out of the adapter, the list is redrawn and the draft is saved.
 * An updated message that has a file opens its image, or plays its voice recording, either locally
 * or by downloading it first on a background thread.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.text.TextUtils;

import java.io.File;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.chat.ChatListener;
import me.garsavio.GarsavioYunqi.chat.Message2;
import me.garsavio.GarsavioYunqi.chat.OutgoingMessage;

/**
 * The message rows of AskDoctorProblemActivity: the delete icon of an unsent message removes it
 * (onMessageAdded), a tapped image is shown and a tapped voice message played (onMessageUpdated),
 * fetched first when it is only on the server.
 */
final class ProblemChatListener implements ChatListener {
    final AskDoctorProblemActivity activity;

    ProblemChatListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessageAdded(Message2 message) {
        // Only OutgoingMessage rows are affected. The draft is saved after the removal and
        // refresh, so it is written from the list without that message.
        if (message instanceof OutgoingMessage) {
            this.activity.problemListAdapter.removeProblem((OutgoingMessage) message);
            this.activity.refreshList();
            this.activity.saveDraft();
        }
    }

    @Override
    public final void onMessageUpdated(Message2 message) {
        String file = message.getFile();
        // A message with no file does nothing here.
        if (TextUtils.isEmpty(file)) {
            return;
        }
        // A path beginning with http is treated as a server URL; anything else is treated as a
        // local file path.
        boolean remote = file.startsWith("http");
        // 67: 图片, 119: 录音
        if (message.getKind() == 67) {
            if (remote) {
                ActivityNavigator.startViewRemotePhoto(this.activity, file);
            } else {
                ActivityNavigator.startViewLocalPhoto(this.activity, file);
            }
        } else if (message.getKind() == 119) {
            // A remote recording is looked for at its local media path first, so a copy fetched
            // earlier is played without a download.
            String path = remote ? AskDoctorProblemActivity.getLocalMediaPath(file) : file;
            // Only a missing remote file is fetched. A local path that does not exist is left
            // alone, with no message.
            if (new File(path).exists()) {
                AskDoctorProblemActivity.playAudioFile(this.activity, path);
            } else if (remote) {
                this.activity.showDialog(5);
                // Dialog 5 is the one ProblemHandler closes for the audio results, and the
                // download runs off the main thread.
                new Thread(new AudioDownloadRunnable(this.activity, file, path)).start();
            }
        }
    }
}
