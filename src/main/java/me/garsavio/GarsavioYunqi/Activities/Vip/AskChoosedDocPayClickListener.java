/*
 * Opens the clinic terms screen when the attached view is clicked, by passing the held
 * AskChoosedDocPayActivity to ActivityNavigator.startClinicTerms.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class AskChoosedDocPayClickListener implements View.OnClickListener {
    final AskChoosedDocPayActivity activity;

    AskChoosedDocPayClickListener(AskChoosedDocPayActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
    	ActivityNavigator.startClinicTerms(activity);
    }
}
