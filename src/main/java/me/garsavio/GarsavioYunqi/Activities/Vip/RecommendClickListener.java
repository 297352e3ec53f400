/*
 * Click handler that asks ClinicDocRecommendsActivity to run refreshRecommends and ignores which
 * view was clicked.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

final class RecommendClickListener implements View.OnClickListener {
    final ClinicDocRecommendsActivity activity;

    RecommendClickListener(ClinicDocRecommendsActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        activity.refreshRecommends();
    }
}
