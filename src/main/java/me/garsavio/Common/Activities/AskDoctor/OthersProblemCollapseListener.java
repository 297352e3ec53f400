/*
 * Forwards every click on the view it is attached to as a request with false to the one detail
 * activity given at construction. It keeps no other state.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

/**
 * Clicking calls requestCollect(false) on the owning detail activity.
 */
final class OthersProblemCollapseListener implements View.OnClickListener
{
    OthersProblemCollapseListener(OthersProblemDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.requestCollect(false);
    }

    final OthersProblemDetailActivity activity;
}
