/*
 * Sets mode 0, highlights the first tab and resets the picker's date picker.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;

/**
 * Switches the pregnancy date picker to the start date (mode 0).
 */
final class LeftTabClickListener implements View.OnClickListener {
  final PregnancyDatePickerDialog picker;

  LeftTabClickListener(PregnancyDatePickerDialog picker) {
    this.picker = picker;
  }

  @Override
  public final void onClick(View view) {
    this.picker.mode = 0;
    this.picker.selectTab(0);
    PregnancyDatePickerDialog.resetDatePicker(this.picker);
  }
}
