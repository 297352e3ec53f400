/*
 * Click handler on the knowledge search screen that opens AllDrugListActivity, started from the
 * held SearchKnowledgeActivity.
 */
package me.garsavio.GarsavioYunqi.Activities.Knowledge;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class AllDrugClickListener implements View.OnClickListener {

    final SearchKnowledgeActivity activity;

    AllDrugClickListener(SearchKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.activity;
        Intent intent = new Intent(this.activity, AllDrugListActivity.class);
        context.startActivity(intent);
    }
}
