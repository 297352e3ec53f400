/*
 * Selects tab number index in ClinicProblemsActivity. It highlights the matching slot and passes
 * the index to selectTab. The chosen tab in tabIds gets white text, and every other tab, including
 * tab_up_textView_1, turns grey.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

final class TabSelectClickListener implements View.OnClickListener {
    final ClinicProblemsActivity activity;

    private final int index;

    private final int[] tabIds;

    TabSelectClickListener(ClinicProblemsActivity activity, int index, int[] tabIds) {
        this.activity = activity;
        this.index = index;
        this.tabIds = tabIds;
    }

    public final void onClick(View view) {
        // Highlight slots are offset by two from tab indexes, because slot 1 belongs to the reset
        // tab. Index 0 highlights slot 2, and index 3 highlights slot 5.
        ClinicProblemsActivity.highlightTab(activity, index + 2);
        ClinicProblemsActivity.selectTab(activity, index);
        // index must be a position within tabIds for the white colour to land on the chosen tab.
        // Otherwise every tab is greyed. A colour of -1 is opaque white.
        for (int i = 0; i < tabIds.length; i++) {
            if (index != i) {
                ((TextView) activity.findViewById(tabIds[i])).setTextColor(Color.parseColor("#4f5969"));
            } else {
                ((TextView) activity.findViewById(tabIds[i])).setTextColor(-1);
            }
        }
        ((TextView) activity.findViewById(R.id.tab_up_textView_1)).setTextColor(Color.parseColor("#4f5969"));
    }
}
