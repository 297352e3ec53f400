/*
 * Reloads the home page's baby information on every click by calling loadBabyInfo.
 */
package me.garsavio.InfantApp.Activities;

import android.view.View;

final class HomeActionClickListener implements View.OnClickListener
{
    HomeActionClickListener(HomePageActivity activity)
    {
        homeActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        homeActivity.loadBabyInfo();
    }

    final HomePageActivity homeActivity;
}
