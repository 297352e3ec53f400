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
        // Asks for the birthday (or due date) once the tabs are up.
        tabHost.showInitialDialog();
    }

    final YuerTabHostActivity tabHost;
}
