/*
 * Handles a tap on the update label. While AppUpdater reports a download in progress it only shows
 * a toast, so a tap during a download does not call startUpdate again.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.update.AppUpdater;

final class UserCenterUpdateClickListener implements View.OnClickListener
{
    final UserCenterActivity activity;
    
    UserCenterUpdateClickListener(final UserCenterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        if (AppUpdater.getInstance(this.activity).isDownloading()) {
            Toast.makeText(this.activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        AppUpdater.getInstance(this.activity).startUpdate();
    }
}
