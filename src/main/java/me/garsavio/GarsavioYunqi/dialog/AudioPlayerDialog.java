/*
 * Plays one audio URL in a dialog and shows the elapsed time. onCreate builds the MediaPlayer and
 * registers this dialog for its callbacks, and onStart loads the URL with a blocking prepare.
 * onPrepared starts playback and a PlaybackTimerRunnable thread that posts ticks to the shared
 * PlaybackTimeHandler. The playing flag, guarded by the static lock, tells that thread to stop;
 * onCompletion clears it before dismissing, and onStop releases the player.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.support.CrashReporter;
import me.garsavio.YunqiApp.R;

public final class AudioPlayerDialog extends Dialog implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
  /**
   * Created when the class first loads, so it posts to the looper of that thread; all instances
   * share it.
   */
  static final Handler playbackHandler = new PlaybackTimeHandler();
  /**
   * A zero-length array used only as a monitor; being static, every player dialog and timer thread
   * synchronizes on the same object.
   */
  static byte[] lock = new byte[0];
  TextView timeText;
  boolean playing;
  private Button finishButton;
  private String audioUrl;
  private MediaPlayer player;

  public AudioPlayerDialog(Context context, String audioUrl) {
    super(context, R.style.cyDialogTheme);
    setContentView(R.layout.player_view);
    this.audioUrl = audioUrl;
    this.timeText = (TextView) findViewById(R.id.state_hint);
    this.finishButton = (Button) findViewById(R.id.finish_play);
    this.finishButton.setOnClickListener(new PlayerCloseClickListener(this));
  }

  @Override
  public final void onCompletion(MediaPlayer mp) {
    // Clearing the flag under the lock lets the timer thread see it and leave its loop.
    synchronized (lock) {
      this.playing = false;
    }
    dismiss();
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.player = new MediaPlayer();
    this.playing = false;
    this.player.setOnCompletionListener(this);
    this.player.setOnErrorListener(this);
    this.player.setOnPreparedListener(this);
  }

  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    dismiss();
    Toast.makeText(getOwnerActivity(), R.string.player_audio_fail, Toast.LENGTH_SHORT).show();
    CrashReporter.getInstance(getContext());
    CrashReporter.report(getContext(), "player audio fail");
    // Returning true marks the error as handled, so the player does not also call onCompletion.
    return true;
  }

  @Override
  public final void onPrepared(MediaPlayer mp) {
    this.finishButton.setEnabled(true);
    this.playing = true;
    this.player.start();
    // The start time is taken after start(), and the timer thread measures elapsed seconds from
    // it.
    long startMillis = System.currentTimeMillis();
    new Thread(new PlaybackTimerRunnable(this, startMillis)).start();
  }

  @Override
  protected final void onStart() {
    this.timeText.setText("00:00");
    this.finishButton.setEnabled(false);
    // If the URL cannot be set or prepared, the failure text replaces the timer and the finish
    // button is enabled so the user can still close the dialog.
    try {
      this.player.setDataSource(this.audioUrl);
      this.player.prepare();
    } catch (Exception e) {
      e.printStackTrace();
      this.timeText.setText(R.string.record_play_fail);
      this.finishButton.setEnabled(true);
    }
  }

  @Override
  protected final void onStop() {
    if (this.player == null) {
      return;
    }
    // stop() is called only while the flag is set, that is, after onPrepared and before
    // completion; reset and release then run in every case.
    synchronized (lock) {
      if (this.playing) {
        this.player.stop();
      }
    }
    this.player.reset();
    this.player.release();
  }
}
