/*
 * Opens ProblemHistoryActivity from UserCenterActivity on click with an explicit intent carrying
 * no extras, so the history screen goes on top of the user center in the same task.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.AskDoctor.ProblemHistoryActivity;

final class ProblemHistoryClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    ProblemHistoryClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, ProblemHistoryActivity.class));
    }
}
