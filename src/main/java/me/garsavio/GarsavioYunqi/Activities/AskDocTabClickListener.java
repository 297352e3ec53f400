/*
 * Click handler for the ask-doctor tab button: it selects that button, clears the other three and
 * switches the host to tab "A", the IndexActivity2 tab added in TabHostActivity.onCreate.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.view.View;

final class AskDocTabClickListener implements View.OnClickListener {
    final TabHostActivity activity;

    AskDocTabClickListener(TabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
            activity.askDocLayout.setSelected(true);
            activity.searchKnowledgeLayout.setSelected(false);
            activity.subscribeLayout.setSelected(false);
            activity.userCenterLayout.setSelected(false);
            activity.tabHost.setCurrentTabByTag("A");
    }
}
