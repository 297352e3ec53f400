/*
 * Dismisses the dialog held by its PregnancyDatePickerDialog when tapped, and does nothing else.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;

/**
 * Closes the pregnancy date picker without subscribing.
 */
final class CancelClickListener implements View.OnClickListener {
  final PregnancyDatePickerDialog picker;

  CancelClickListener(PregnancyDatePickerDialog picker) {
    this.picker = picker;
  }

  @Override
  public final void onClick(View view) {
    this.picker.dialog.dismiss();
  }
}
