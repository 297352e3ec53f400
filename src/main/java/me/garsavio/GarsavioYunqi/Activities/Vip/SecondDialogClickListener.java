/*
 * Click handler that shows dialog 2 on the activity, then calls access$1900 with it, so the dialog
 * is on screen before that call starts.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class SecondDialogClickListener implements View.OnClickListener {
    final AskDocNodeDiseaseDetailActivity activity;

    SecondDialogClickListener(AskDocNodeDiseaseDetailActivity askdocnodediseasedetailactivity) {
        activity = askdocnodediseasedetailactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(2);
        AskDocNodeDiseaseDetailActivity.access$1900(activity);
    }
}
