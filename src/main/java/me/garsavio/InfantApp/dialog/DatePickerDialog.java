/*
 * Shows a date picker whose two toggle buttons choose between a birth date and a due date, then
 * hands the chosen date to a DateCallback. The buttons and OK share this dialog's package-private
 * isDueDate and listener fields. Each button listener disables its own button and sets the flag,
 * and OkListener reads both fields when OK is pressed.
 */
package me.garsavio.InfantApp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import me.garsavio.YunqiApp.R;

public final class DatePickerDialog extends Dialog {
    boolean isDueDate;
    DateCallback listener;

    public DatePickerDialog(Context context, DateCallback dateCallback) {
        super(context, R.style.cyDialogTheme);
        isDueDate = false;
        listener = null;
        listener = dateCallback;

        setContentView(R.layout.yuer_dialog_date_picker);

        View localButton1 = findViewById(R.id.yj_button);
        View localButton2 = findViewById(R.id.to_be_born_button);
        DatePicker datePicker = (DatePicker) findViewById(R.id.date_picker);

        // Starts in birth-date mode: the disabled to_be_born_button marks the active mode, which
        // matches isDueDate being false.
        localButton1.setEnabled(true);
        localButton2.setEnabled(false);

        localButton1.setOnClickListener(new DueButtonListener(this, localButton1, localButton2));
        localButton2.setOnClickListener(new BornButtonListener(this, localButton2, localButton1));

        View localButton3 = findViewById(R.id.ok);
        localButton3.setOnClickListener(new OkListener(this, datePicker));

    }

    /**
     * Mode 3 shows baby_birthday and mode 4 shows title_area, each hiding the other. Both reset to
     * birth-date mode, and any other value changes nothing.
     */
    public final void switchMode(int paramInt) {
        if (paramInt == 3) {
            findViewById(R.id.title_area).setVisibility(View.GONE);
            findViewById(R.id.baby_birthday).setVisibility(View.VISIBLE);
            isDueDate = false;
            findViewById(R.id.yj_button).setEnabled(true);
            findViewById(R.id.to_be_born_button).setEnabled(false);
        } else if (paramInt == 4) {
            findViewById(R.id.baby_birthday).setVisibility(View.GONE);
            findViewById(R.id.title_area).setVisibility(View.VISIBLE);
            isDueDate = false;
            findViewById(R.id.yj_button).setEnabled(true);
            findViewById(R.id.to_be_born_button).setEnabled(false);
        }
    }
}
