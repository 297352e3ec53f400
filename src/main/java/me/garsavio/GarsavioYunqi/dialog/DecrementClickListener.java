package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;

/**
 * Refreshes the payment option dialog and moves its selection back by one item.
 */
final class DecrementClickListener implements View.OnClickListener {
  final PhoneOrderDialog owner;

  DecrementClickListener(PhoneOrderDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public final void onClick(View view) {
    // The index moves before refresh() so the redraw shows the newly selected item.
    PhoneOrderDialog dialog = this.owner;
    dialog.selectedIndex = dialog.selectedIndex - 1;
    this.owner.refresh();
  }
}
