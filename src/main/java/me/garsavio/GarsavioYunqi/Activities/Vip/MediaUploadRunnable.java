/*
 * Uploads the file of one image or voice message off the main thread, keeps the returned URL, and
 * posts itself to the activity's handler so deliver runs on the main thread.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.net.Uri;

import me.garsavio.GarsavioYunqi.chat.OutgoingMessage;
import me.garsavio.GarsavioYunqi.download.UploadRequest;

/**
 * Uploads the file of one image or voice message, off the main thread; the listener hears the
 * file's address on the server (null when the upload failed) on the main thread.
 */
final class MediaUploadRunnable implements Runnable {
    final AskDoctorProblemActivity activity;
    private final OutgoingMessage message;
    private final MediaUploadListener listener;
    private String url;

    MediaUploadRunnable(AskDoctorProblemActivity activity, OutgoingMessage message, MediaUploadListener listener) {
        this.activity = activity;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // The message's file path becomes a Uri, and its kind goes with it to the uploader.
            this.url = this.activity.fileUploader.uploadForUrl(
                    new UploadRequest(Uri.parse(this.message.getFile()), this.message.getKind()));
        } catch (Exception e) {
            e.printStackTrace();
            this.url = null;
        }
        // The runnable itself travels as the message object, so the handler can call deliver on
        // it.
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage(ProblemHandler.UPLOADED, this));
    }

    /**
     * Passes the stored URL, null after a failure, to the listener.
     */
    final void deliver() {
        this.listener.onUploaded(this.message, this.url);
    }
}
