/*
 * Drives a MediaRecorder through the dialog's life. onStart opens a new AMR file in the media
 * directory and starts recording, and onTick repeats through the handler to update the clock.
 * finishRecording stops the recorder and hands the file on, and onStop discards anything still
 * recording. recorder is non-null only while a recording runs, and failed marks a failed start
 * that onTick must report once.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import java.io.File;

import me.garsavio.GarsavioYunqi.cache.FilePaths;
import me.garsavio.YunqiApp.R;

/**
 * Records a voice message from the microphone while it is shown, with the elapsed time. The finish
 * button hands the file and its length in seconds to the callback; leaving the dialog otherwise
 * throws the recording away. A recorder that can't start is reported as a failure.
 */
public final class ImagePickerDialog extends Dialog {
  private final DownloadCallback callback;
  private final Handler handler = new Handler();
  /**
   * The same Runnable object is posted every time, so removeCallbacks(ticker) removes whichever
   * tick is pending.
   */
  private final Runnable ticker = new RecordTickRunnable(this);
  TextView timeText;
  private MediaRecorder recorder;
  private String path;
  private boolean failed;
  long startMillis;

  public ImagePickerDialog(Context context, DownloadCallback callback) {
    super(context, R.style.cyDialogTheme);
    this.callback = callback;
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.record_view);
    this.timeText = (TextView) findViewById(R.id.record_time);
    findViewById(R.id.finish_record).setOnClickListener(new RecordFinishClickListener(this));
  }

  @Override
  protected final void onStart() {
    this.timeText.setText("00:00");
    // Each showing of the dialog writes its own time-stamped file.
    this.path = FilePaths.getMediaDir() + "audio_" + System.currentTimeMillis() + ".amr";
    this.recorder = new MediaRecorder();
    try {
      this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      this.recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
      this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
      this.recorder.setOutputFile(this.path);
      this.recorder.prepare();
      this.recorder.start();
    } catch (Exception e) {
      // Releasing and clearing the recorder makes finishRecording and onStop treat the dialog as
      // not recording.
      this.recorder.release();
      this.recorder = null;
      new File(this.path).delete();
      // Told on the next turn of the main thread: the dialog can't be dismissed while it is
      // still being shown.
      this.failed = true;
      this.handler.post(this.ticker);
      return;
    }
    this.startMillis = System.currentTimeMillis();
    this.handler.post(this.ticker);
  }

  /**
   * Shows the elapsed time, once a second while recording; after a failed start, closes the
   * dialog and tells the callback.
   */
  final void onTick() {
    if (this.failed) {
      this.failed = false;
      dismiss();
      this.callback.onFailure();
      return;
    }
    if (this.recorder == null) {
      return;
    }
    // Example: 75 seconds after the start shows "01:15".
    int seconds = (int) ((System.currentTimeMillis() - this.startMillis) / 1000);
    this.timeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    this.handler.postDelayed(this.ticker, 1000);
  }

  /**
   * Ends the recording and hands it on. A recording too short to hold anything is a failure.
   */
  final void finishRecording() {
    if (this.recorder == null) {
      dismiss();
      return;
    }
    // The length is taken before stopping. A recording under a second rounds down to 0 here and is
    // reported as 1.
    int seconds = (int) ((System.currentTimeMillis() - this.startMillis) / 1000);
    boolean stopped = stopRecorder();
    String recorded = this.path;
    this.path = null;
    // stopRecorder has already cleared the recorder, so the onStop that dismiss triggers leaves
    // the kept file alone.
    dismiss();
    if (stopped) {
      this.callback.onSuccess(recorded, Math.max(seconds, 1));
    } else {
      new File(recorded).delete();
      this.callback.onFailure();
    }
  }

  private boolean stopRecorder() {
    // Pending ticks are removed first so that no update runs against a released recorder.
    this.handler.removeCallbacks(this.ticker);
    boolean stopped = true;
    try {
      this.recorder.stop();
    } catch (RuntimeException e) {
      // stop() throws when nothing was recorded.
      stopped = false;
    }
    this.recorder.release();
    this.recorder = null;
    return stopped;
  }

  @Override
  protected final void onStop() {
    if (this.recorder != null) {
      stopRecorder();
      // Reached only while still recording, as when the dialog is cancelled, so the partial file
      // is removed from the media directory.
      new File(this.path).delete();
    }
  }
}
