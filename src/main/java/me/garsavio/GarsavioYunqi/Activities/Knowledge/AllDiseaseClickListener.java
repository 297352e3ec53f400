/*
 * Click handler on the knowledge search screen that opens AllDiseaseListActivity from the Disease
 * package, started with the held SearchKnowledgeActivity as the Context.
 */
package me.garsavio.GarsavioYunqi.Activities.Knowledge;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Disease.AllDiseaseListActivity;

final class AllDiseaseClickListener implements View.OnClickListener {

    final SearchKnowledgeActivity activity;

    AllDiseaseClickListener(SearchKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.activity;
        Intent intent = new Intent(this.activity, AllDiseaseListActivity.class);
        context.startActivity(intent);
    }
}
