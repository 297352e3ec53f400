/*
 * Click handler that shows dialog 1 on the activity and then calls access$2000 with it;
 * CollectCallback dismisses that same dialog on failure.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class FirstDialogClickListener implements View.OnClickListener {
    final AskDocNodeDiseaseDetailActivity activity;

    FirstDialogClickListener(AskDocNodeDiseaseDetailActivity askdocnodediseasedetailactivity) {
        activity = askdocnodediseasedetailactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(1);
        AskDocNodeDiseaseDetailActivity.access$2000(activity);
    }
}
