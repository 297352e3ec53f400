/*
 * Runs a blocking download on whatever thread executes it, then reports the outcome to the
 * activity's handler as a message, so the handler only receives messages and never does the
 * transfer itself.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

/**
 * Fetches a voice message to the phone, off the main thread, and tells ProblemHandler.
 */
final class AudioDownloadRunnable implements Runnable {
    final AskDoctorProblemActivity activity;
    private final String url;
    private final String path;

    AudioDownloadRunnable(AskDoctorProblemActivity activity, String url, String path) {
        this.activity = activity;
        this.url = url;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            this.activity.httpDownloader.downloadFile(this.url, this.path);
            // The saved path travels as the message object, so the handler gets the file's
            // location with the ready signal.
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(ProblemHandler.AUDIO_READY, this.path));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from the network or the file, ends in the failure message; nothing is
            // retried.
            this.activity.handler.sendEmptyMessage(ProblemHandler.AUDIO_FAILED);
        }
    }
}
