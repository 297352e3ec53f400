/*
 * Finishes ClinicRemarkActivity when the dialog this listener is attached to is cancelled, so
 * backing out of the dialog also leaves the remark screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

final class RemarkCancelListener implements DialogInterface.OnCancelListener {
    final ClinicRemarkActivity activity;

    RemarkCancelListener(ClinicRemarkActivity clinicRemarkActivity) {
        activity = clinicRemarkActivity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
