/*
 * Holds the four text views of a nearby-doctor row. The byte constructor lets the adapter create
 * it despite the private no-argument constructor.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.widget.TextView;

final class NearbyDoctorViewHolder {
    public TextView descriptionView;
    public TextView distanceView;
    public TextView nameView;
    public TextView titleView;

    private NearbyDoctorViewHolder() {
    }

    NearbyDoctorViewHolder(byte b) {
        this();
    }
}
