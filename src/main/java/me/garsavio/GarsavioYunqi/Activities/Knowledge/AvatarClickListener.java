/*
 * Click handler on the knowledge search screen that opens AvatarActivity from the Symptom package,
 * started with the held SearchKnowledgeActivity as the Context.
 */
package me.garsavio.GarsavioYunqi.Activities.Knowledge;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Symptom.AvatarActivity;

final class AvatarClickListener implements View.OnClickListener {

    final SearchKnowledgeActivity activity;

    AvatarClickListener(SearchKnowledgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.activity;
        Intent intent = new Intent(this.activity, AvatarActivity.class);
        context.startActivity(intent);
    }
}
