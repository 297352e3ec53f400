/*
 * Opens the profile input screen for the kid shown in the adapter's header row, with type value 3.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.Common.cache.Patient;

final class KidAreaClickListener implements View.OnClickListener {

    private final Patient kid;
    final PatientInfoAdapter adapter;

    KidAreaClickListener(PatientInfoAdapter patientInfoAdapter,
            Patient kid) {
        super();
        adapter = patientInfoAdapter;
        this.kid = kid;
    }

    @Override
    public final void onClick(View view) {
        // An empty name opens a blank form; otherwise the kid's id, name, birthday and sex are
        // passed so the existing profile is edited.
        if(TextUtils.isEmpty(kid.name))
        {
            ActivityNavigator.startInputPatientProfile(adapter.activity, 3);
            return;
        } else
        {
            ActivityNavigator.startInputPatientProfileForType(adapter.activity, kid.id, kid.name, kid.birthday, kid.sex, 3);
            return;
        }
    }
}
