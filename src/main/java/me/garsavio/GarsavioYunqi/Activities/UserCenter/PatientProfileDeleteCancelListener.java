/*
 * Negative-button handler of the delete prompt. It does nothing, and the AlertDialog closes itself
 * when the button is pressed.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.DialogInterface;

final class PatientProfileDeleteCancelListener implements DialogInterface.OnClickListener
{
    final PatientProfileItemLongClickListener parentListener;
    
    PatientProfileDeleteCancelListener(final PatientProfileItemLongClickListener parentListener) {
        this.parentListener = parentListener;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
