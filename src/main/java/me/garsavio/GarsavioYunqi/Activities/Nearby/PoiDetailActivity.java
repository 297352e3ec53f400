/*
 * Shows a hospital first from the intent's values and then from the server. Both pass through
 * showHospital, which also stores hospitalName for the departments button and the collect record.
 * loadHospital runs once from onCreate and again each time the failure text is tapped. The collect
 * button comes from showCollectButton: onCreate seeds it from PreferenceStore's local record, and
 * collect's success path refreshes it, so the button offers the opposite of the last known state.
 */
package me.garsavio.GarsavioYunqi.Activities.Nearby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.HospitalRequest;
import me.garsavio.GarsavioYunqi.api.RemoveFavorRequest;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.CollectItem;
import me.garsavio.YunqiApp.R;

/**
 * A hospital's page: the extras "poiName", "poiAddress" and "grade" show at once, then the hospital
 * of the extra "hospitalId" is loaded (HospitalRequest) and fills them. It opens the hospital's
 * departments, and the title bar's button collects the hospital or takes it out of the collects.
 */
public class PoiDetailActivity extends CYDoctorNetworkActivity {
    /**
     * From the "hospitalId" extra. It is used for the load, the departments screen, the local
     * collect record and both server requests.
     */
    private String hospitalId;
    /**
     * Rewritten by every showHospital call, so it holds the intent's name before the load and the
     * server's name after a successful one.
     */
    private String hospitalName;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poi_detail);
        this.hospitalId = getIntent().getStringExtra("hospitalId");
        this.statusView = (TextView) findViewById(R.id.poi_status);
        this.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHospital();
            }
        });
        // Shown before the load so the page has content even if the request fails; the server's
        // values overwrite these on success.
        showHospital(getIntent().getStringExtra("poiName"), getIntent().getStringExtra("grade"),
                getIntent().getStringExtra("poiAddress"));
        findViewById(R.id.poi_departments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PoiDetailActivity.this, DeptsOrDoctorListActivity.class);
                intent.putExtra("type", 1);
                // hospitalName is read when the user taps, so the departments title uses the
                // server's name once it has loaded.
                intent.putExtra("id", hospitalId);
                intent.putExtra("hospital", hospitalName);
                startActivity(intent);
            }
        });
        showCollectButton(PreferenceStore.getInstance(this).isHospitalCollected(this.hospitalId));
        loadHospital();
    }

    /**
     * Used for both the intent's values and the server's values. An empty or missing address
     * leaves the address line blank instead of filling the hospital_address format with nothing.
     */
    private void showHospital(String name, String grade, String address) {
        this.hospitalName = name;
        this.titleBar.setTitle(name);
        ((TextView) findViewById(R.id.poi_name)).setText(name);
        ((TextView) findViewById(R.id.poi_grade)).setText(grade);
        ((TextView) findViewById(R.id.poi_address)).setText(TextUtils.isEmpty(address) ? ""
                : getString(R.string.hospital_address, address));
    }

    final void loadHospital() {
        this.statusView.setVisibility(View.VISIBLE);
        this.statusView.setText(R.string.loading);
        getScheduler().sendRequest(new HospitalRequest(this.hospitalId, new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                // A null hospital goes to onFailure: the status line shows the failure text and a
                // tap loads again.
                CollectItem hospital = (CollectItem) response.getData();
                if (hospital == null) {
                    onFailure(request, null);
                    return;
                }
                statusView.setVisibility(View.GONE);
                // The hospital's title fills the grade field, the same place the "grade" extra
                // filled before.
                showHospital(hospital.getName(), hospital.getTitle(), hospital.getAddress());
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                statusView.setText(R.string.list_history_failed);
            }
        }));
    }

    /**
     * collected is final so the click listener can read it. Each call installs a new listener
     * whose action is the opposite of the label it shows.
     */
    private void showCollectButton(final boolean collected) {
        this.titleBar.setRightButton(getString(collected ? R.string.uncollect_hospital : R.string.collect_hospital),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collect(!collected);
                    }
                });
    }

    /**
     * A logged-in user's collects are kept on the server too; the local record follows once the
     * server took it (at once when nobody is logged in). The local record is "id; name", the form
     * PreferenceStore's lookups by id read.
     */
    final void collect(final boolean collect) {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                PreferenceStore store = PreferenceStore.getInstance(PoiDetailActivity.this);
                // If the request fails, neither the local record nor the button changes, so the
                // next tap repeats the same action.
                if (collect)
                    store.addCollectedHospital(hospitalId, hospitalName, false);
                else
                    store.removeCollectedHospital(hospitalId);
                Toast.makeText(PoiDetailActivity.this, collect ? R.string.collect_success : R.string.uncollect_success,
                        Toast.LENGTH_SHORT).show();
                showCollectButton(collect);
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                Toast.makeText(PoiDetailActivity.this, collect ? R.string.collect_failure : R.string.delete_collect_fail,
                        Toast.LENGTH_SHORT).show();
            }
        };
        // With nobody logged in, the callback runs at once with a null request and response.
        // onSuccess reads neither, so this still updates the local record and the button.
        if (!isLoggedIn()) {
            callback.onSuccess(null, null);
        } else if (collect) {
            // FavorRequest takes a list of ids; this one holds only this hospital.
            ArrayList<String> ids = new ArrayList<String>();
            ids.add(this.hospitalId);
            getScheduler().sendRequest(new FavorRequest(ids, 2, callback));
        } else {
            // Removal names the single id and the kind "collectHospital" as a string.
            getScheduler().sendRequest(new RemoveFavorRequest(this.hospitalId, "collectHospital", callback));
        }
    }
}
