/*
 * A click listener that writes the picker dialog's mode field directly instead of going through a
 * setter.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;

/**
 * Switches the pregnancy date picker to the end date (mode 1).
 */
final class RightTabClickListener implements View.OnClickListener {
  final PregnancyDatePickerDialog picker;

  RightTabClickListener(PregnancyDatePickerDialog picker) {
    this.picker = picker;
  }

  @Override
  public final void onClick(View view) {
    // The mode is written before selectTab and the reset, so both calls run after the new value is
    // in place.
    this.picker.mode = 1;
    this.picker.selectTab(1);
    PregnancyDatePickerDialog.resetDatePicker(this.picker);
  }
}
