/*
 * Forwards a click to ClinicRemarkActivity.submitRemark for the activity it was built with. The
 * clicked view is not used.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class ClinicRemarkSubmitListener implements View.OnClickListener {
    final ClinicRemarkActivity activity;

    ClinicRemarkSubmitListener(ClinicRemarkActivity clinicRemarkActivity) {
        activity = clinicRemarkActivity;
    }

    public final void onClick(View view) {
        ClinicRemarkActivity.submitRemark(activity);
    }
}
