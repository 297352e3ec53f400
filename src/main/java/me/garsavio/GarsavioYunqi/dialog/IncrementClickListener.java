package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;

/**
 * Moves the selection of the payment option dialog to the next item and refreshes it.
 */
final class IncrementClickListener implements View.OnClickListener {
  final PhoneOrderDialog owner;

  IncrementClickListener(PhoneOrderDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public final void onClick(View view) {
    PhoneOrderDialog dialog = this.owner;
    // The index moves before refresh() so the redraw shows the newly selected item.
    dialog.selectedIndex = dialog.selectedIndex + 1;
    this.owner.refresh();
  }
}
