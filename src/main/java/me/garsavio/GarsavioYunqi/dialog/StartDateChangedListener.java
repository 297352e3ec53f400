/*
 * Copies every date the DatePicker reports into the start fields of the dialog it was built with.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.widget.DatePicker;

/**
 * Keeps the start date of the pregnancy date picker (mode 0) as the user turns the picker. The
 * month is stored 1-based.
 */
final class StartDateChangedListener implements DatePicker.OnDateChangedListener {
  final PregnancyDatePickerDialog picker;

  StartDateChangedListener(PregnancyDatePickerDialog picker) {
    this.picker = picker;
  }

  @Override
  public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    this.picker.startYear = year;
    // The DatePicker reports 0-based months: March arrives as 2 and is stored as 3.
    this.picker.startMonth = monthOfYear + 1;
    this.picker.startDay = dayOfMonth;
  }
}
