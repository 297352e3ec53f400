/*
 * Closes AskDocViaPhoneResponseActivity from its corner button; nothing else runs.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * The corner button closes the screen that tells the problem was sent.
 */
final class DoctorCornerClickListener implements View.OnClickListener {
    final AskDocViaPhoneResponseActivity activity;

    DoctorCornerClickListener(AskDocViaPhoneResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
