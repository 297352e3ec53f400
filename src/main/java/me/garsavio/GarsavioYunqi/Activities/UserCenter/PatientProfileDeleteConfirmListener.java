/*
 * Positive-button handler of the delete prompt. It forwards the chosen profile's id and list
 * position to deletePatientProfile on the long-click listener's activity.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.DialogInterface;

final class PatientProfileDeleteConfirmListener implements DialogInterface.OnClickListener
{
    private final int profileId;
    /**
     * Row index from the long press; it equals the patients index because that listener reads
     * patients.get with the same value.
     */
    private final int position;
    final PatientProfileItemLongClickListener parentListener;
    
    PatientProfileDeleteConfirmListener(final PatientProfileItemLongClickListener parentListener, final int patientId, final int groupPosition) {
        this.parentListener = parentListener;
        this.profileId = patientId;
        this.position = groupPosition;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        PatientProfileInfoActivity.deletePatientProfile(this.parentListener.activity, this.profileId, this.position);
    }
}
