/*
 * Follows the same pattern for the parent half of the header row, passing type value 2 to the
 * profile input screen started from the adapter's activity.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.Common.cache.Patient;

 final class ParentAreaClickListener implements View.OnClickListener {

    private final Patient parent;
    final PatientInfoAdapter adapter;

    ParentAreaClickListener(PatientInfoAdapter patientInfoAdapter,
            Patient parent) {
        super();
        adapter = patientInfoAdapter;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        // With no name yet the form opens empty; with a name, the parent's id, name, birthday and
        // sex prefill it.
        if(TextUtils.isEmpty(parent.name))
        {
            ActivityNavigator.startInputPatientProfile(adapter.activity, 2);
            return;
        } else
        {
            ActivityNavigator.startInputPatientProfileForType(adapter.activity, parent.id, parent.name, parent.birthday, parent.sex, 2);
            return;
        }
    }
}
