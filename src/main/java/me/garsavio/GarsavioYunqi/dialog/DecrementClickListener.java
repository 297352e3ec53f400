package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;

/**
 * Refreshes the payment option dialog and moves its selection back by one item.
 */
final class DecrementClickListener implements View.OnClickListener {
  final PaymentOptionDialog owner;

  DecrementClickListener(PaymentOptionDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Here refresh() runs first, and selectedIndex is decremented only after it returns.
    this.owner.refresh();
    PaymentOptionDialog dialog = this.owner;
    dialog.selectedIndex = dialog.selectedIndex - 1;
  }
}
