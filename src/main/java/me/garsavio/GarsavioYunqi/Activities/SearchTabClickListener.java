/*
 * Click handler for the knowledge search tab: it selects only that button of the four and switches
 * the host to tab "B", the SearchKnowledgeActivity tab.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.view.View;

final class SearchTabClickListener implements View.OnClickListener {
    final TabHostActivity activity;

    SearchTabClickListener(TabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.askDocLayout.setSelected(false);
        activity.searchKnowledgeLayout.setSelected(true);
        activity.subscribeLayout.setSelected(false);
        activity.userCenterLayout.setSelected(false);
        activity.tabHost.setCurrentTabByTag("B");
    }
}
