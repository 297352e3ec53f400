/*
 * Click handler that flips the enabled state of the pay screen's agree_box view on every click.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.YunqiApp.R;

final class AgreeBoxToggleClickListener implements View.OnClickListener {
    final AskDoctorTypePayActivity activity;

    AgreeBoxToggleClickListener(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onClick(View v) {
        // The view is looked up twice, so the new state is the inverse of its state at click time,
        // and two clicks restore it.
        this.activity.findViewById(R.id.agree_box).setEnabled(!this.activity.findViewById(R.id.agree_box).isEnabled());
    }
}
