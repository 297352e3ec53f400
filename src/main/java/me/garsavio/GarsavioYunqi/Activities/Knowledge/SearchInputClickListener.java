/*
 * A tap on the knowledge tab's search area passes the SearchKnowledgeActivity to
 * ActivityNavigator.startInputSearchKnowledge.
 */
package me.garsavio.GarsavioYunqi.Activities.Knowledge;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * The search box of the knowledge tab opens the search screen.
 */
final class SearchInputClickListener implements View.OnClickListener {
    final SearchKnowledgeActivity activity;

    SearchInputClickListener(SearchKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity is the context the navigator starts the next screen from.
        ActivityNavigator.startInputSearchKnowledge(this.activity);
    }
}
