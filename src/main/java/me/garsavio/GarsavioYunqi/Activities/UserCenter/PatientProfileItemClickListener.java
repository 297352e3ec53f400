/*
 * Opens the profile editor for a tapped patient row, or the editor in add mode for the extra row.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.Common.cache.Patient;

final class PatientProfileItemClickListener implements AdapterView.OnItemClickListener
{
    final PatientProfileInfoActivity activity;
    
    PatientProfileItemClickListener(final PatientProfileInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        // The row after the last profile adds a new one
        if (n == this.activity.patients.size()) {
            // Row positions map straight to patients indexes, with no header offset: with 3
            // patients, rows 0 to 2 edit and row 3 adds.
            ActivityNavigator.startInputPatientProfileResult(this.activity, this.activity.profileMode);
            return;
        }
        // Passes the selected patient's id, name, birthday and sex with the activity's
        // profileMode, so the editor starts prefilled.
        ActivityNavigator.startInputPatientProfileForResult(this.activity, ((Patient)this.activity.patients.get(n)).id, ((Patient)this.activity.patients.get(n)).name, ((Patient)this.activity.patients.get(n)).birthday, ((Patient)this.activity.patients.get(n)).sex, this.activity.profileMode);
    }
}
