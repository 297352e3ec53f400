/*
 * Click handler on the knowledge search screen that opens AllCheckupListActivity, with the held
 * SearchKnowledgeActivity as the Context.
 */
package me.garsavio.GarsavioYunqi.Activities.Knowledge;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class AllCheckupClickListener implements View.OnClickListener {

    final SearchKnowledgeActivity activity;

    AllCheckupClickListener(SearchKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An Activity context can start another activity without adding FLAG_ACTIVITY_NEW_TASK.
        Context context = this.activity;
        Intent intent = new Intent(this.activity, AllCheckupListActivity.class);
        context.startActivity(intent);
    }
}
