package me.garsavio.InfantApp.Activities;

final class TabLoadRunnable implements Runnable
{

    TabLoadRunnable(YuerTabHostActivity activity)
    {
        tabHost = activity;
    }

    @Override
    public final void run()
    {
        // Runs the static loadTabs for the held activity whenever this runnable runs.
        YuerTabHostActivity.loadTabs(tabHost);
    }

    final YuerTabHostActivity tabHost;
}
