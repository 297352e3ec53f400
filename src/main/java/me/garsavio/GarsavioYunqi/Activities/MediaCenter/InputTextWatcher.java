/*
 * Watches an input field of TextInputActivity and calls updateCount once after each completed
 * edit. The before-change and during-change callbacks do nothing.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {
    final TextInputActivity activity;

    InputTextWatcher(TextInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.updateCount();
    }
}
