/*
 * Opens the weekly route through UrlRouter from the home page; the clicked view is not used.
 */
package me.garsavio.InfantApp.Activities;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class WeeklyClickListener implements View.OnClickListener
{
    WeeklyClickListener(HomePageActivity activity)
    {
        homeActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        UrlRouter.openUrl(homeActivity, "garsavio://yuer/weekly/");
    }

    final HomePageActivity homeActivity;
}
