/*
 * Click handler that passes the held ClinicDocRecommendsActivity to that class's static
 * access$1700 method and does nothing else.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class RecommendRetryListener implements View.OnClickListener {
    final ClinicDocRecommendsActivity activity;

    RecommendRetryListener(ClinicDocRecommendsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
    	ClinicDocRecommendsActivity.access$1700(activity);
    }
}
