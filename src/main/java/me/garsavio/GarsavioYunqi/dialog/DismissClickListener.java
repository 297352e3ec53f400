/*
 * Click handler that closes the Dialog held in the owner's dialog field rather than the owner
 * object itself.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;

/**
 * Dismisses the payment option dialog.
 */
final class DismissClickListener implements View.OnClickListener {
  final PhoneOrderDialog owner;

  DismissClickListener(PhoneOrderDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.owner.dialog.dismiss();
  }
}
