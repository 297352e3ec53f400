/*
 * Resets ClinicProblemsActivity's tabs. It highlights slot 1 and selects index -1, then gives
 * tab_up_textView_1 white text and every id in tabIds grey text.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

final class TabResetClickListener implements View.OnClickListener {
    final ClinicProblemsActivity activity;

    private final int[] tabIds;

    TabResetClickListener(ClinicProblemsActivity activity, int[] tabIds) {
        this.activity = activity;
        this.tabIds = tabIds;
    }

    public final void onClick(View view) {
        ClinicProblemsActivity.highlightTab(activity, 1);
        // -1 picks none of the indexed tabs; TabSelectClickListener uses indexes from 0 upward.
        ClinicProblemsActivity.selectTab(activity, -1);
        ((TextView) activity.findViewById(R.id.tab_up_textView_1)).setTextColor(-1);
        // Every id in tabIds is greyed. If tabIds included tab_up_textView_1, the white colour set
        // just above would be overwritten.
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) activity.findViewById(tabIds[i])).setTextColor(Color.parseColor("#4f5969"));
        }
    }
}
