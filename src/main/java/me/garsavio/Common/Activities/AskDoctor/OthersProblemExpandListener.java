/*
 * Forwards each click to the detail activity given at construction and ignores which view was
 * clicked. Every click issues the same request with true.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

final class OthersProblemExpandListener implements View.OnClickListener
{

    OthersProblemExpandListener(OthersProblemDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Counterpart of the collapse listener: clicking calls requestCollect(true).
        activity.requestCollect(true);
    }

    final OthersProblemDetailActivity activity;
}
