package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.YunqiApp.R;

/**
 * The agreement box of the chosen-doctor pay screen, flipped on each click as on the other pay
 * screens.
 */
final class AgreeBoxToggleListener3 implements View.OnClickListener {
    final AskChoosedDocPayActivity activity;

    AgreeBoxToggleListener3(AskChoosedDocPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View box = this.activity.findViewById(R.id.agree_box);
        box.setEnabled(!box.isEnabled());
    }
}
