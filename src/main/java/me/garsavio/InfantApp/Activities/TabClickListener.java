/*
 * Switches the tab host to the tab whose index is stored in the clicked button's tag and disables
 * only that button, so the current tab cannot be clicked again. Tabs 2 and 4 also store their
 * activity on the host, so DateSelectListener can refresh the clinic list and the user-center mode
 * later.
 */
package me.garsavio.InfantApp.Activities;

import android.view.View;

import me.garsavio.InfantApp.Activities.Clinic.ClinicHomePageActivity;
import me.garsavio.InfantApp.Activities.UserCenter.UserCenterActivity;

final class TabClickListener implements android.view.View.OnClickListener {

    TabClickListener(YuerTabHostActivity activity) {
        tabHost = activity;
    }

    @Override
    public final void onClick(View view) {
        // the tag of each tab button holds its tab index
        int i = ((Integer) view.getTag()).intValue();
        tabHost.tabHost.setCurrentTab(i);
        tabHost.homeButton.setEnabled(tabHost.homeButton != view);
        tabHost.searchButton.setEnabled(tabHost.searchButton != view);
        tabHost.askButton.setEnabled(tabHost.askButton != view);
        tabHost.circleButton.setEnabled(tabHost.circleButton != view);
        tabHost.userButton.setEnabled(tabHost.userButton != view);
        // getCurrentActivity is read after setCurrentTab, so it returns the tab just opened. The
        // casts assume tab 2 hosts the clinic page and tab 4 the user center.
        if(i == 2)
            tabHost.clinicHome = (ClinicHomePageActivity)tabHost.getCurrentActivity();
        else if(i == 4)
            tabHost.userCenter = (UserCenterActivity)tabHost.getCurrentActivity();
    }

    final YuerTabHostActivity tabHost;
}
