package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ShowSubmitDialogClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    ShowSubmitDialogClickListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onClick(View v) {
        // Dialog 10 is shown before requestCancelCollect runs, the same steps as in
        // ConfirmSubmitClickListener.
        this.activity.showDialog(10);
        AskDoctorProblemActivity.requestCancelCollect(this.activity);
    }
}
