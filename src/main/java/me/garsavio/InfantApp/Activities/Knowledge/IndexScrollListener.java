/*
 * Keeps the index screen's title view in step with scrolling. It names the section whose header
 * has most recently scrolled past the given position.
 */
package me.garsavio.InfantApp.Activities.Knowledge;

import android.widget.TextView;

import java.util.Iterator;

import me.garsavio.GarsavioYunqi.View.ScrollListener;

final class IndexScrollListener implements ScrollListener {

    final KnowledgeIndexActivity activity;

    IndexScrollListener(KnowledgeIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(int position) {
        if(activity.sectionViews.size() > 0) {
            int top = ((TextView)activity.sectionViews.get(0)).getTop();
            // Until the first header's bottom edge is passed, the title shows the first section,
            // which has no header view. Otherwise every header whose bottom is at or above the
            // position overwrites the title, so the last one wins. With headers at tops 500 and
            // 1200, height 40, a position of 1300 ends on the second.
            if(position < top + ((TextView)activity.sectionViews.get(0)).getHeight()) {
                activity.titleView.setText(activity.currentSection);
            }
            else {
                for(Iterator sectionIterator = activity.sectionViews.iterator(); sectionIterator.hasNext();) {
                    TextView sectionView = (TextView)sectionIterator.next();
                    if(position >= sectionView.getTop() + sectionView.getHeight()) {
                        activity.titleView.setText(sectionView.getText());
                    }
                }
            }
        }
    }
}
