/*
 * Handles the forget-pin link. It dismisses the PIN dialog first, then notifies the callback if
 * one was given.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;

final class ForgetPinClickListener implements View.OnClickListener {
  final PinCodeDialog dialog;

  ForgetPinClickListener(PinCodeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
    if (dialog.callback != null) {
      dialog.callback.onForgetPin();
    }
  }
}
