/*
 * On OK, builds a Date from the picker and moves it forward in due-date mode. It passes the date
 * to the dialog's callback if one is set, and dismisses the dialog in every case.
 */
package me.garsavio.InfantApp.dialog;

import android.view.View;
import android.widget.DatePicker;

import java.util.Date;

final class OkListener implements View.OnClickListener {
    private final DatePicker mDatePicker;
    final DatePickerDialog mDialog;

    OkListener(DatePickerDialog dialog, DatePicker datePicker) {
        mDialog = dialog;
        mDatePicker = datePicker;
    }

    @Override
    public final void onClick(View paramView) {
        if (mDialog.listener != null) {
            // Date's deprecated constructor counts years from 1900 and months from 0, as
            // DatePicker's getMonth does, giving local midnight of the picked day.
            Date localDate = new Date(mDatePicker.getYear() - 1900, mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            if (mDialog.isDueDate) {
                // shift by 280 days
                long milis = localDate.getTime() + 24192000000l;
                localDate = new Date(milis);
            }
            DateCallback dateCallback = mDialog.listener;
            dateCallback.onDateSelected(localDate);
        }
        mDialog.dismiss();
    }
}
