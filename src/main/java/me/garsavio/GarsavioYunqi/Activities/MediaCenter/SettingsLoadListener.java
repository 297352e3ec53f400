/*
 * Handles the reply to the settings load. On success it stores the returned list in the activity,
 * closes the loading dialog and shows the list. A null list or a failure closes the dialog, shows
 * a network error toast and finishes the screen.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class SettingsLoadListener implements RequestCallback {

    final MediaCenterSettingActivity activity;

    SettingsLoadListener(MediaCenterSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception ex) {
        // dismissDialog throws if dialog 333 was never shown, and that error is ignored here.
        try {
            this.activity.dismissDialog(333);
        }
        catch (Exception ex2) {
        }
        Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        ArrayList settings = (ArrayList)response.getData();
        // Stored before the null check, so a null reply leaves settings null and onBackPressed
        // sends nothing.
        this.activity.settings = settings;
        if (activity.settings == null) {
            // A null list takes the failure path with a null exception.
            this.onFailure(request, null);
        }
        else {
            try {
                this.activity.dismissDialog(333);
            }
            catch (Exception ex) {
            }

            this.activity.adapter.addGroup("",activity.settings);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
