/*
 * Loads the patient profiles into the shared patients list, which PatientProfileAdapter shows
 * inside a CheckupListView. Loading and deleting both send their request through the activity's
 * scheduler after showing a progress dialog: dialog 1 while loading, dialog 2 while deleting. Each
 * callback is handed the activity. The list is fetched once in onCreate, and again only when the
 * editor started with request code profileMode returns RESULT_OK.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.adapter.PatientProfileAdapter;
import me.garsavio.GarsavioYunqi.api.DeletePatientRequest;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.InfantApp.profile.PatientProfileRequest;
import me.garsavio.YunqiApp.R;

/**
 * The user's patient profiles, with a last row that adds one. A tap edits a profile, a long press
 * offers to delete it; the list loads again when the editor comes back with a saved profile.
 */
public class PatientProfileInfoActivity extends CYDoctorNetworkActivity {
    /**
     * The same list object is handed to PatientProfileAdapter in onCreate, and the load callback
     * is given the activity that owns it.
     */
    ArrayList patients = new ArrayList();
    BaseAdapter adapter;
    /** Request code of the profile editor. */
    int profileMode = 1;

    /**
     * Static entry point for the row listeners. It shows dialog 2 before the request goes out, so
     * the dialog is already up when the reply comes back. The row position is passed to the
     * callback along with the profile id.
     */
    static void deletePatientProfile(PatientProfileInfoActivity activity, int profileId, int position) {
        activity.showDialog(2);
        activity.getScheduler().sendRequest(new DeletePatientRequest(profileId,
                new PatientProfileDeleteCallback(activity, position)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_profile_info_view);
        this.titleBar.setTitle(getString(R.string.patient_profiles));
        CheckupListView listView = new CheckupListView(this, new PatientProfileNoOpListener(this));
        this.adapter = new PatientProfileAdapter(this, this.patients);
        listView.getListView().setAdapter(this.adapter);
        listView.getListView().setOnItemClickListener(new PatientProfileItemClickListener(this));
        listView.getListView().setOnItemLongClickListener(new PatientProfileItemLongClickListener(this));
        // Every start fetches the profiles once; later fetches happen only through
        // onActivityResult.
        loadProfiles();
    }

    private void loadProfiles() {
        // The loading dialog is shown first; cancelling it runs
        // PatientProfileProgressCancelListener.
        showDialog(1);
        getScheduler().sendRequest(new PatientProfileRequest(new PatientProfileLoadCallback(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.profileMode) {
            // A cancelled editor leaves the list as it is, so no needless reload happens.
            if (resultCode == RESULT_OK) {
                loadProfiles();
            }
        } else {
            // Any other request code is left to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Android builds each managed dialog id here once and reuses it on later showDialog calls.
        // Each id therefore keeps the cancel listener it was given here.
        if (id == 1) {
            return DialogFactory.createProgressDialog(this, getString(R.string.loading),
                    new PatientProfileProgressCancelListener(this));
        }
        if (id == 2) {
            return DialogFactory.createProgressDialog(this, getString(R.string.deleting),
                    new PatientProfileDialogCancelListener(this));
        }
        return super.onCreateDialog(id);
    }
}
