package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

 /**
  * Opens the patient list through the app's URL router.
  */
 final class PatientsListClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    PatientsListClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        UrlRouter.openUrl(activity, "garsavio://yuer/user/patients/");
    }
}
