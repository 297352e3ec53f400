/*
 * Stores the date picked in the birthday dialog and refreshes the tab screens that depend on it. A
 * date after now sets GarsavioDoctor.subscriptionLevel to 4, and any other date sets it to 3. The
 * home page then redraws and reloads its baby info. The user-center and clinic tabs are refreshed
 * only if TabClickListener has already recorded them.
 */
package me.garsavio.InfantApp.Activities;

import java.util.Date;

import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.InfantApp.dialog.DateCallback;

final class DateSelectListener implements DateCallback
{

    DateSelectListener(YuerTabHostActivity activity)
    {
        tabHost = activity;
    }

    @Override
    public final void onDateSelected(Date date)
    {
        BabyInfoStore.getInstance(tabHost).setBirthday(date);
        if(date.after(new Date()))
            GarsavioDoctor.subscriptionLevel = 4;
        else
            GarsavioDoctor.subscriptionLevel = 3;
        tabHost.homePage.showBabyInfo();
        tabHost.homePage.loadBabyInfo();
        if(tabHost.userCenter != null)
            tabHost.userCenter.updateModeText();
        if(tabHost.clinicHome != null)
            tabHost.clinicHome.loadDoctorList("");
    }

    final YuerTabHostActivity tabHost;
}
