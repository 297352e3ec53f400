/*
 * Copies each date the DatePicker reports into the picker's end-date fields.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.widget.DatePicker;

/**
 * Keeps the end date of the pregnancy date picker (mode 1) as the user turns the picker. The month
 * is stored 1-based.
 */
final class EndDateChangedListener implements DatePicker.OnDateChangedListener {
  final PregnancyDatePickerDialog picker;

  EndDateChangedListener(PregnancyDatePickerDialog picker) {
    this.picker = picker;
  }

  @Override
  public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    this.picker.endYear = year;
    // DatePicker months run from 0 to 11, so March arrives as 2 and is stored as 3.
    this.picker.endMonth = monthOfYear + 1;
    this.picker.endDay = dayOfMonth;
  }
}
