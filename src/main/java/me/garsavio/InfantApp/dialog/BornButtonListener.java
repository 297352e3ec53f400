/*
 * Switches the date dialog to birth-date mode. It disables the clicked button to mark the mode,
 * clears isDueDate so OK keeps the picked date, and re-enables the other button.
 */
package me.garsavio.InfantApp.dialog;

import android.view.View;

final class BornButtonListener implements View.OnClickListener {
    final DatePickerDialog mDatePickerDialog;
    private final View mClickedButton;
    private final View mOtherButton;

    BornButtonListener(DatePickerDialog datePickerDialog, View first, View other) {
        mDatePickerDialog = datePickerDialog;
        mClickedButton = first;
        mOtherButton = other;
    }

    @Override
    public final void onClick(View paramView) {
        mClickedButton.setEnabled(false);
        mDatePickerDialog.isDueDate = false;
        mOtherButton.setEnabled(true);
    }
}
