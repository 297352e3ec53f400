/*
 * Click handler that sets pageIndex back to 0 before calling loadPage, so loading starts again
 * from the first page.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ResetPageClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    ResetPageClickListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.pageIndex = 0;
        AskDoctorProblemActivity.loadPage(this.activity);
    }
}
