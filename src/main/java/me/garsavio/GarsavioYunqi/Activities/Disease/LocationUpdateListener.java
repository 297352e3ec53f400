/*
 * Receives location fixes for the nearby-doctors screen. It writes the coordinates and an updated
 * flag onto that activity and starts a doctor load when no search is running.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.location.Location;

import com.baidu.mapapi.LocationListener;

final class LocationUpdateListener implements LocationListener {
    final DiseaseDoctorsNearbyActivity activity;

    LocationUpdateListener(DiseaseDoctorsNearbyActivity diseasedoctorsnearbyactivity) {
        activity = diseasedoctorsnearbyactivity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // A null fix is ignored, so the stored coordinates and flag stay as they were.
        if (location != null) {
            activity.latitude = location.getLatitude();
            activity.longitude = location.getLongitude();
            activity.locationUpdated = true;
            // The load starts only while the searching flag is false, so a fix arriving mid-search
            // only updates the coordinates.
            if (!activity.searching)
                activity.loadDoctors();
        }
    }
}
