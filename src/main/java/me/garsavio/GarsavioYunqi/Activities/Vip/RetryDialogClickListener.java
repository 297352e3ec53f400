/*
 * Click handler with the same effect as FirstDialogClickListener: it shows dialog 1, then calls
 * access$2000, so a retry repeats that step.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class RetryDialogClickListener implements View.OnClickListener {
    final AskDocNodeDiseaseDetailActivity activity;

    RetryDialogClickListener(AskDocNodeDiseaseDetailActivity askdocnodediseasedetailactivity) {
        activity = askdocnodediseasedetailactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(1);
        AskDocNodeDiseaseDetailActivity.access$2000(activity);
    }
}
