/*
 * Receives the date chosen when the dialog's OK button is pressed.
 */
package me.garsavio.InfantApp.dialog;

import java.util.Date;

public abstract interface DateCallback {
    public abstract void onDateSelected(Date paramDate);
}
