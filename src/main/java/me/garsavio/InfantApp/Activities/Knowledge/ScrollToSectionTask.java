/*
 * Scrolls the index to the section header matching a day count; onResume runs it after a delay.
 */
package me.garsavio.InfantApp.Activities.Knowledge;

import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

final class ScrollToSectionTask implements Runnable {
    private final int position;
    final KnowledgeIndexActivity activity;

    ScrollToSectionTask(KnowledgeIndexActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        TextView section = null;
        // Walks the headers from last to first and stops at the first whose tag is at most
        // position. With tags 30 and 90, 45 days picks the 30 header, while 10 days finds none and
        // scrolls to the top.
        int i = activity.sectionViews.size() - 1;
        do {
            if(i < 0) {
                section = null;
                break;
            }
            section = (TextView)activity.sectionViews.get(i);
            if(position < ((Integer)section.getTag()).intValue()) {
                i--;
            }
            else {
                break;
            }
        } while(true);
        if(section != null) {
            // The header's bottom edge is exactly the offset where IndexScrollListener switches
            // the title to that section.
            int moveTarget = section.getTop() + section.getHeight();
            ((ScrollView)activity.findViewById(R.id.scroll_view)).smoothScrollTo(0, moveTarget);
        }
        else {
            ((ScrollView)activity.findViewById(R.id.scroll_view)).smoothScrollTo(0, 0);
        }
    }
}
