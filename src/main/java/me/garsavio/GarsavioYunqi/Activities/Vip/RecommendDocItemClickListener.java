/*
 * Opens a problem detail screen when a row in the list of ClinicDocRecommendsActivity is tapped,
 * using the row's problem id and the activity's clinicNo.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.ProblemItem;

final class RecommendDocItemClickListener implements AdapterView.OnItemClickListener {
    final ClinicDocRecommendsActivity activity;

    RecommendDocItemClickListener(ClinicDocRecommendsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The tapped position is reduced by one before lookup. Only ProblemItem rows navigate;
        // other items do nothing.
        Object obj = adapterview.getItemAtPosition(i - 1);
        if (obj instanceof ProblemItem) {
            ProblemItem problemitem = (ProblemItem) obj;
            ClinicDocRecommendsActivity clinicdocrecommendsactivity = activity;
            String s = problemitem.problemId;
            int j = activity.clinicNo;
            boolean flag = problemitem.paid;
            // The last two arguments are always 0 and false, whatever row is tapped.
            ActivityNavigator.startAskDoctorPaidProblemWithStatus(clinicdocrecommendsactivity, s, j, 0, false);
        }
    }
}
