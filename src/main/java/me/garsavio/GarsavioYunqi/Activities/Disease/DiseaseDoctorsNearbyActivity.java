/*
 * Lists doctors near the user for a disease or a department by sending the held coordinates to the
 * server. The list loads once at start, and location updates go to a LocationUpdateListener
 * registered with the app's location manager and removed in onDestroy. Nothing in this class
 * writes the coordinates or locationUpdated; they, like searching, are package-private fields.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.OnRetryListener;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.NearbyDoctorAdapter;
import me.garsavio.GarsavioYunqi.api.NearbyDoctorRequest;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * Doctors near the user for the extra "query": a disease, or a department when the extra "isDept"
 * is true. The list loads at once and again when a location fix comes in.
 */
public class DiseaseDoctorsNearbyActivity extends CYDoctorNetworkActivity {
    double latitude;
    double longitude;
    boolean locationUpdated;
    /**
     * True from the moment a request is sent until either callback runs.
     */
    boolean searching;
    private String query;
    private boolean isDept;
    private CheckupListView listView;
    private NearbyDoctorAdapter adapter;
    private LocationUpdateListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_list_view);
        this.query = getIntent().getStringExtra("query");
        this.isDept = getIntent().getBooleanExtra("isDept", false);
        this.titleBar.setTitle(getString(R.string.doctors_nearby, this.query));
        // A retry reloads with whatever coordinates are held at that moment.
        this.listView = new CheckupListView(this, new OnRetryListener() {
            @Override
            public void onRetry() {
                loadDoctors();
            }
        });
        this.adapter = new NearbyDoctorAdapter(this);
        this.listView.getListView().setAdapter(this.adapter);
        // The listener instance is kept in a field because onDestroy must pass the same instance
        // to removeUpdates.
        this.locationListener = new LocationUpdateListener(this);
        ((GarsavioDoctor) getApplication()).getMapManager().getLocationManager()
                .requestLocationUpdates(this.locationListener);
        loadDoctors();
    }

    @Override
    protected void onDestroy() {
        ((GarsavioDoctor) getApplication()).getMapManager().getLocationManager().removeUpdates(this.locationListener);
        super.onDestroy();
    }

    /**
     * Asks for the doctors near the last location fix (none yet: 0, 0).
     */
    final void loadDoctors() {
        this.searching = true;
        this.listView.setState(ViewState.LOADING, R.string.loading);
        // Each call sends a new request, and each reply replaces the whole list through setItems
        // rather than adding to it.
        getScheduler().sendRequest(new NearbyDoctorRequest(this.query, this.isDept, this.latitude, this.longitude,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Request request, Response response) {
                        ArrayList doctors = (ArrayList) response.getData();
                        if (doctors == null) {
                            onFailure(request, null);
                            return;
                        }
                        // searching is cleared only after the null check, because a null reply
                        // goes through onFailure, which clears it as well.
                        searching = false;
                        adapter.setItems("", doctors);
                        listView.setState(doctors.size() > 0 ? ViewState.IDLE : ViewState.EMPTY, R.string.no_content);
                    }

                    @Override
                    public void onFailure(Request request, Exception exception) {
                        searching = false;
                        listView.setState(ViewState.ERROR, R.string.list_history_failed);
                    }
                }));
    }
}
