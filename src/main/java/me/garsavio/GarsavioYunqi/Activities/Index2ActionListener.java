/*
 * Opens the knowledge search input page from IndexActivity2 on each click of the attached view.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class Index2ActionListener implements View.OnClickListener {

    Index2ActionListener(IndexActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startInputSearchKnowledge(activity);
    }

    final IndexActivity2 activity;
}
