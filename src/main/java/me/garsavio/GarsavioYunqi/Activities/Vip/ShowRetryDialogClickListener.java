package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ShowRetryDialogClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    ShowRetryDialogClickListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onClick(View v) {
        // Dialog 9 goes up before requestCollect; a failed collect closes it in
        // CollectProblemCallback.
        this.activity.showDialog(9);
        AskDoctorProblemActivity.requestCollect(this.activity);
    }
}
