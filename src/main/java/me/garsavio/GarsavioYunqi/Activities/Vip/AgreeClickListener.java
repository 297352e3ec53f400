/*
 * Flips the agree box on the given pay activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.YunqiApp.R;

/**
 * The agreement box of AskDoctorPayActivity and of the chosen-doctor pay screen, flipped on each
 * click as on the other pay screens.
 */
final class AgreeClickListener implements View.OnClickListener {
    final AliPayActivity activity;

    AgreeClickListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View box = this.activity.findViewById(R.id.agree_box);
        // The box's enabled flag stands for the checked state. Each click inverts it, so two
        // clicks bring it back to where it started.
        box.setEnabled(!box.isEnabled());
    }
}
