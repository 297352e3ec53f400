/*
 * Does the same as BirthdayChangeAltListener. Each picker change sets the birthday text and the
 * activity's birthYear, birthMonth and birthDay fields, with the month made 1-based.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.DatePicker;

final class BirthdayChangeListener implements DatePicker.OnDateChangedListener {
    final InputPatientProfileInfoActivity activity;

    BirthdayChangeListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        // The 0-based picker month is shown plus one; month 11 displays as 12.
        this.activity.birthdayText.setText(String.format("%d年%d月%d日", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)}));
        this.activity.birthYear = year;
        this.activity.birthMonth = month + 1;
        this.activity.birthDay = day;
    }
}
