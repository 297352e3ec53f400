/*
 * Replaces the input placeholder with the real input panel and brings up the keyboard.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The input placeholder: the real input panel takes its place, with the keyboard.
 */
final class FakeEditClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    FakeEditClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The real panel must be visible and the input focused before showSoftInput, which acts
        // only on a focused view; SHOW_IMPLICIT only asks for the keyboard and does not force it.
        this.activity.editPanelFake.setVisibility(View.GONE);
        this.activity.editPanel.setVisibility(View.VISIBLE);
        this.activity.inputEdit.requestFocus();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.activity.inputEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
