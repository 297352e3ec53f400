/*
 * Handles the check-update tap: while AppUpdater reports a download in progress it only shows a
 * toast, otherwise it asks AppUpdater to start an update.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.update.AppUpdater;

final class CheckUpdateClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    CheckUpdateClickListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        // Prevents starting a second update while one is already downloading.
        if(AppUpdater.getInstance(activity).isDownloading())
        {
            Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            AppUpdater.getInstance(activity).startUpdate();
            return;
        }
    }
}
