/*
 * Switches the date dialog to due-date mode. It disables the clicked button to mark the mode, sets
 * isDueDate so OK shifts the date, and re-enables the other button.
 */
package me.garsavio.InfantApp.dialog;

import android.view.View;

final class DueButtonListener implements View.OnClickListener {
    private final View mClickedButton;
    private final View mOtherButton;
    final DatePickerDialog mDatePickerDialog;

    DueButtonListener(DatePickerDialog datePickerDialog, View first, View other) {
        mDatePickerDialog = datePickerDialog;
        mClickedButton = first;
        mOtherButton = other;
    }

    @Override
    public final void onClick(View paramView) {
        mClickedButton.setEnabled(false);
        mDatePickerDialog.isDueDate = true;
        mOtherButton.setEnabled(true);
    }
}
