/*
 * Lists hospitals or pharmacies around the user and keeps the list in step with two inputs: the
 * type spinner and location fixes from the application's map manager. The spinner, the location
 * fixes and the retry button all end in loadPlaces. loadPlaces calls finish on the scheduler,
 * clears the list and sends a NearbyPlacesRequest for the current poiType, department, latitude
 * and longitude. The listener and the request callbacks share the searching flag and the
 * coordinates to decide whether a new fix is worth another load. onDestroy removes the location
 * listener that onCreate registered.
 */
package me.garsavio.GarsavioYunqi.Activities.Nearby;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.baidu.mapapi.LocationListener;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.OnRetryListener;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.NearbyPlacesAdapter;
import me.garsavio.GarsavioYunqi.adapter.NearbyTypeAdapter;
import me.garsavio.GarsavioYunqi.api.NearbyPlacesRequest;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.CollectItem;
import me.garsavio.YunqiApp.R;

/**
 * Hospitals (extra "poiType" 1, of the extra "department" when given) or pharmacies (poiType 2)
 * near the user; the spinner on top switches between the two. The list loads at once (with no
 * location fix yet: 0, 0, the server's default place) and again when a fix comes in. A hospital
 * opens its page.
 */
public class NearbyPoiActivity extends CYDoctorNetworkActivity {
    /**
     * Latitude and longitude both 0 means no fix has arrived yet; the listener uses this to tell
     * the first fix from later ones.
     */
    double latitude;
    double longitude;
    /**
     * True from the moment loadPlaces sends a request until either of its callbacks runs.
     */
    boolean searching;
    /**
     * 1 for hospitals, 2 for pharmacies; the spinner changes it and each new request reads it.
     */
    private int poiType;
    private String department;
    private CheckupListView listView;
    private NearbyPlacesAdapter adapter;
    private LocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_poi);
        this.poiType = getIntent().getIntExtra("poiType", 1);
        this.department = getIntent().getStringExtra("department");
        this.titleBar.setTitle(TextUtils.isEmpty(this.department) ? getString(R.string.nearby_poi_title)
                : getString(R.string.nearby_department_title, this.department));
        Spinner typeSpinner = (Spinner) findViewById(R.id.nearby_type);
        typeSpinner.setAdapter(new NearbyTypeAdapter(this));
        // Turns poiType into a spinner position, the reverse of onItemSelected's mapping. When the
        // spinner reports this first selection, the type already equals poiType, so no second load
        // starts.
        typeSpinner.setSelection(this.poiType == 1 ? 0 : 1);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives 1 (hospitals); any other position gives 2 (pharmacies).
                int type = position == 0 ? 1 : 2;
                // Picking the type already shown does nothing; only a real switch reloads.
                if (type != poiType) {
                    poiType = type;
                    // set again, so that no row of the other type's layout is reused
                    listView.getListView().setAdapter(adapter);
                    loadPlaces();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.listView = new CheckupListView(this, new OnRetryListener() {
            @Override
            public void onRetry() {
                loadPlaces();
            }
        });
        this.adapter = new NearbyPlacesAdapter(this);
        this.listView.getListView().setAdapter(this.adapter);
        this.listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = adapter.getItem(position);
                if (item instanceof CollectItem) {
                    CollectItem hospital = (CollectItem) item;
                    ActivityNavigator.startPoiDetail(NearbyPoiActivity.this, hospital.getName(), hospital.getAddress(),
                            hospital.getId(), hospital.getTitle(), 0.0D, 0.0D);
                }
            }
        });
        this.locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    // Taken before latitude and longitude are overwritten, so it records whether
                    // any earlier fix had arrived. A real position of exactly 0, 0 would read as
                    // no fix.
                    boolean hadFix = latitude != 0.0D || longitude != 0.0D;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // Reloads when no load is running, or when this is the first fix. Example: the
                    // 0, 0 load from onCreate is still running when the first fix arrives.
                    // searching is true but hadFix is false, so loadPlaces runs again with the
                    // real position. A second fix during that load is skipped, and its coordinates
                    // are used only by the next load.
                    if (!searching || !hadFix)
                        loadPlaces();
                }
            }
        };
        ((GarsavioDoctor) getApplication()).getMapManager().getLocationManager()
                .requestLocationUpdates(this.locationListener);
        // Loads right away instead of waiting for a fix; a fix that arrives later reloads through
        // the listener.
        loadPlaces();
    }

    /**
     * Removes the listener added in onCreate, so fixes stop reaching this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        ((GarsavioDoctor) getApplication()).getMapManager().getLocationManager().removeUpdates(this.locationListener);
        super.onDestroy();
    }

    /**
     * Asks for the places of the type shown, near the last location fix. A load still running is
     * dropped, so an answer for the other type never fills the list.
     */
    final void loadPlaces() {
        // Set before the request, so fixes that arrive meanwhile are skipped unless they are the
        // first.
        this.searching = true;
        // Emptied at once, so rows of the earlier type or position do not stay under the loading
        // state.
        this.adapter.clear();
        this.listView.setState(ViewState.LOADING, R.string.loading);
        getScheduler().finish();
        getScheduler().sendRequest(new NearbyPlacesRequest(this.poiType, this.department, this.latitude, this.longitude,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Request request, Response response) {
                        ArrayList places = (ArrayList) response.getData();
                        // A missing payload goes to onFailure, which shows the error state with
                        // retry.
                        if (places == null) {
                            onFailure(request, null);
                            return;
                        }
                        // Cleared on both outcomes, so any fix after an answer or a failure starts
                        // a new load.
                        searching = false;
                        adapter.setItems("", places);
                        listView.setState(places.size() > 0 ? ViewState.IDLE : ViewState.EMPTY, R.string.no_content);
                    }

                    @Override
                    public void onFailure(Request request, Exception exception) {
                        searching = false;
                        listView.setState(ViewState.ERROR, R.string.list_history_failed);
                    }
                }));
    }
}
