/*
 * Copies each date the picker reports into the edit screen: the label reads year年month月day日 and
 * the activity's birthYear, birthMonth and birthDay fields hold the same values.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.widget.DatePicker;

 final class DatePickerChangeListener implements DatePicker.OnDateChangedListener {

    final PatientProfileEditActivity activity;

    DatePickerChangeListener(PatientProfileEditActivity patientProfileEditActivity) {
        super();
        this.activity = patientProfileEditActivity;
    }

    @Override
    public final void onDateChanged(DatePicker datepicker, int i, int j, int k) {
        this.activity.birthdayText.setText(String.format("%d年%d月%d日", new Object[] {
                Integer.valueOf(i), Integer.valueOf(j + 1), Integer.valueOf(k)
            }));
        this.activity.birthYear = i;
        // The picker's month is zero-based; adding 1 turns index 0 into month 1.
        this.activity.birthMonth = j + 1;
        this.activity.birthDay = k;
    }
}
