/*
 * Receives what == 1 ticks from the playback timer thread and writes the elapsed whole seconds
 * into the TextView carried in obj; other messages are ignored.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class PlaybackTimeHandler extends Handler {
  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 1) {
      Integer elapsedSeconds = msg.arg1;
      if (msg.obj != null) {
        ((TextView) msg.obj).setText(String.format("正在播放 - %d秒", elapsedSeconds));
      }
    }
  }
}
