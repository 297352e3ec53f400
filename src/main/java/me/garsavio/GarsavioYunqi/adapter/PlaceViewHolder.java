/*
 * Shared by both place layouts. titleView stays null for pharmacy rows.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.widget.TextView;

final class PlaceViewHolder {
    public TextView distanceView;
    public TextView nameView;
    public TextView titleView;

    private PlaceViewHolder() {
    }

    PlaceViewHolder(byte b) {
        this();
    }
}
