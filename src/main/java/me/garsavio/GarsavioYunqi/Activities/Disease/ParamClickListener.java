/*
 * Click handler that carries a text and a mode, and on each click opens the nearby-doctors screen
 * for that text.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

final class ParamClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;
    private final int mode;
    private final String text;

    ParamClickListener(DiseaseDetailActivity diseasedetailactivity, String s, int i) {
        activity = diseasedetailactivity;
        text = s;
        mode = i;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 passes true as the flag and every other mode passes false; for example, mode 1
        // gives false.
        me.garsavio.GarsavioYunqi.cache.ActivityNavigator.startDiseaseDoctorsNearby(activity, text, mode == 0);
    }
}
