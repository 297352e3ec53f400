/*
 * Click handler that closes the pay screen's payDialog. Unlike PayCancelListener, it does not
 * finish the activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
    final AskDoctorTypePayActivity activity;

    DismissPopupClickListener(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.payDialog.dismiss();
    }
}
