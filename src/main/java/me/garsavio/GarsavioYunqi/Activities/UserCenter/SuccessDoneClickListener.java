/*
 * Closes AddUserBalanceSuccessActivity and then starts the tab host through ActivityNavigator.
 * finish only marks the activity to close, so the new activity can still be started from its
 * context.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class SuccessDoneClickListener implements View.OnClickListener {
    final AddUserBalanceSuccessActivity activity;

    SuccessDoneClickListener(AddUserBalanceSuccessActivity addUserBalanceSuccessActivity) {
        this.activity = addUserBalanceSuccessActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
        ActivityNavigator.startTabHost((Context) this.activity);
    }
}
