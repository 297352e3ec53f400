/*
 * Timer loop for AudioPlayerDialog. Under the shared lock it checks the playing flag and exits
 * once the flag is cleared; otherwise it posts the elapsed seconds and the dialog's timeText to
 * the static handler.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.os.Message;

final class PlaybackTimerRunnable implements Runnable {
  final AudioPlayerDialog dialog;
  private final long startTime;

  PlaybackTimerRunnable(AudioPlayerDialog dialog, long startTime) {
    this.dialog = dialog;
    this.startTime = startTime;
  }

  @Override
  public final void run() {
    while (true) {
      synchronized (AudioPlayerDialog.lock) {
        if (!this.dialog.playing) {
          return;
        }
      }

      long currentTime = System.currentTimeMillis();
      long elapsed = currentTime - this.startTime;
      // Integer division truncates: 2,350 ms elapsed gives 2.
      Integer tick = (int) (elapsed / 1000);
      Message msg = new Message();
      msg.what = 1;
      msg.arg1 = tick;
      msg.obj = this.dialog.timeText;
      AudioPlayerDialog.playbackHandler.sendMessage(msg);
      try {
        // At 50 ms per pass, about twenty messages a second repeat the same value until the next
        // second. An interrupt is only logged, and the loop keeps going.
        Thread.sleep(50L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
