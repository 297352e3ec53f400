/*
 * Load callback for the patient list: when there is no exception and the result is not null, it
 * stores the list in the PatientCache singleton and then asks the activity to refresh its patient
 * profile.
 */
package me.garsavio.Common.Activities.AskDoctor;

import java.util.ArrayList;

import me.garsavio.Common.cache.LoadCallback;
import me.garsavio.Common.cache.PatientCache;

final class MineProblemListCallback implements LoadCallback {
    @Override
    public void onResult(Object result, Exception exception) {
        if (exception == null) {
            if (result != null) {
                // The result must be an ArrayList, or the cast throws ClassCastException before
                // the cache is touched.
                ArrayList list = (ArrayList)result;
                PatientCache.getInstance().setPatients(list);
                activity.refreshPatientProfile();
            }
        }
    }

    MineProblemListCallback(MineProblemDetailActivity activity2) {
        activity = activity2;
    }

    final MineProblemDetailActivity activity;
}
