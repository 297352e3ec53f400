package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;

/**
 * Finish button listener that closes the audio player dialog.
 */
final class PlayerCloseClickListener implements View.OnClickListener {
  final AudioPlayerDialog dialog;

  PlayerCloseClickListener(AudioPlayerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // dismiss() leads to onStop, which stops and releases the player.
    this.dialog.dismiss();
  }
}
