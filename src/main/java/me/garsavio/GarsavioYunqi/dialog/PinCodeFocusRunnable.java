/*
 * Posted with a delay from PinCodeDialog.onCreate to open the soft keyboard on the PIN view.
 */
package me.garsavio.GarsavioYunqi.dialog;

final class PinCodeFocusRunnable implements Runnable {
  final PinCodeDialog dialog;

  PinCodeFocusRunnable(PinCodeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    this.dialog.tipView.showKeyboard();
  }
}
