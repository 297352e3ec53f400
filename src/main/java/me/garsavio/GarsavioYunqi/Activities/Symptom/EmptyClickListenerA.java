/*
 * Empty click handler; attaching it only makes the target view clickable, so taps stop there.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class EmptyClickListenerA implements View.OnClickListener
{
    final PossibleDiseaseListActivity activity;
    EmptyClickListenerA(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView)
    {
    }
}
