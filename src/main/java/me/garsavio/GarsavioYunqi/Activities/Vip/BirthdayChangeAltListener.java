/*
 * Copies each DatePicker change into InputPatientProfileInfoActivity. It rewrites the birthday
 * text and stores year, month and day, with the month shifted to 1-based.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.DatePicker;

final class BirthdayChangeAltListener implements DatePicker.OnDateChangedListener {
    final InputPatientProfileInfoActivity activity;

    BirthdayChangeAltListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months run from 0 to 11, so month + 1 is displayed. For example, month 0
        // shows as 1 between the year and day markers.
        this.activity.birthdayText.setText(String.format("%d年%d月%d日", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)}));
        this.activity.birthYear = year;
        // The stored month is 1-based as well, so it matches the text shown.
        this.activity.birthMonth = month + 1;
        this.activity.birthDay = day;
    }
}
