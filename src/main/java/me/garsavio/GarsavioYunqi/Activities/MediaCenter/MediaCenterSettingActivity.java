/*
 * Loads the user's news subscription settings into a list while a loading dialog shows, then sends
 * them back with NewsSubscribeRequest when Back is pressed. SettingsLoadListener fills settings
 * and the adapter. Cancelling dialog 333 finishes the screen.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.adapter.WaitLayoutClickListener;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.api.DialogCancelListener;
import me.garsavio.GarsavioYunqi.api.NewsSubscribeRequest;
import me.garsavio.YunqiApp.R;

public class MediaCenterSettingActivity extends CYDoctorNetworkActivity {
    /**
     * Null until a load succeeds. It is the same list object that SettingsLoadListener handed to
     * the adapter.
     */
    ArrayList settings;
    private ListView listView;
    WaitLayoutClickListener adapter;

    public MediaCenterSettingActivity() {
        super();
        this.settings = null;
    }

    @Override
    public void onBackPressed() {
        // When nothing has loaded, for example after a failed load, the save request is skipped.
        if (this.settings != null) {
            getScheduler().sendRequest(new NewsSubscribeRequest(this.settings, new SaveSettingsCallback(this)));
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);

        this.setContentView(R.layout.media_center_setting_view);
        this.titleBar.setTitle(this.getString(R.string.media_center_setting));
        this.listView = (ListView)(this.findViewById(R.id.list_view));
        this.adapter = new WaitLayoutClickListener(this);
        this.listView.setAdapter(this.adapter);
        // SettingsLoadListener dismisses this dialog by the same id, 333.
        this.showDialog(333);
        getScheduler().sendRequest(new DialogCancelListener(new SettingsLoadListener(this)));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 333: {
                return DialogFactory.createProgressDialog(MediaCenterSettingActivity.this, MediaCenterSettingActivity.this.getString(R.string.loading), new SettingDialogCancelListener(this));
            }
            default: {
                return super.onCreateDialog(id);
            }
        }
    }
}
