/*
 * Links the list's retry signal to MyDoctorActivity.loadDoctors, so each retry reruns the full
 * doctor load.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class MyDoctorRefreshListener implements RetryListener {
    final MyDoctorActivity activity;

    MyDoctorRefreshListener(MyDoctorActivity myDoctorActivity) {
        activity = myDoctorActivity;
    }

    @Override
    public final void onRetry() {
        activity.loadDoctors();
    }
}
