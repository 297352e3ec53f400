/*
 * Binds NearbyDoctorItem rows: name, an optional distance, one line joining hospital, department
 * and title, and a description. Row views are found once and kept in a NearbyDoctorViewHolder set
 * as the view tag. hideDistance turns off the distance line for the whole list.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.NearbyDoctorItem;
import me.garsavio.YunqiApp.R;

public final class NearbyDoctorAdapter extends ItemBaseAdapter {
    /**
     * Starts true. Only hideDistance changes it, and nothing sets it back.
     */
    private boolean showDistance = true;

    public NearbyDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewGroup) {
        NearbyDoctorItem nearbyDoctorItem = (NearbyDoctorItem) obj;
        if (view == null) {
            view = this.inflater.inflate(R.layout.nearby_doctor_view, viewGroup, false);
            NearbyDoctorViewHolder nearbyDoctorViewHolder = new NearbyDoctorViewHolder((byte) 0);
            nearbyDoctorViewHolder.nameView = (TextView) view.findViewById(R.id.name);
            nearbyDoctorViewHolder.distanceView = (TextView) view.findViewById(R.id.distance);
            nearbyDoctorViewHolder.titleView = (TextView) view.findViewById(R.id.title);
            nearbyDoctorViewHolder.descriptionView = (TextView) view.findViewById(R.id.description);
            // Visibility is set only when a row is first inflated. Rows built before hideDistance
            // keep their distance view visible, but stop getting new distance text.
            if (this.showDistance) {
                nearbyDoctorViewHolder.distanceView.setVisibility(View.VISIBLE);
            } else {
                nearbyDoctorViewHolder.distanceView.setVisibility(View.GONE);
            }
            view.setTag(nearbyDoctorViewHolder);
        }
        NearbyDoctorViewHolder nearbyDoctorViewHolder2 = (NearbyDoctorViewHolder) view.getTag();
        nearbyDoctorViewHolder2.nameView.setText(nearbyDoctorItem.name);
        if (this.showDistance) {
            // distance is given in metres, shown in kilometres
            nearbyDoctorViewHolder2.distanceView.setText(String.format("%.1f公里", Double.valueOf(((double) nearbyDoctorItem.distance) / 1000.0d)));
        }
        // The three fields are joined with single spaces. A null field appears as the text "null".
        nearbyDoctorViewHolder2.titleView.setText(String.valueOf(nearbyDoctorItem.hospital) + " " + nearbyDoctorItem.department + " " + nearbyDoctorItem.title);
        nearbyDoctorViewHolder2.descriptionView.setText(nearbyDoctorItem.description);
        return view;
    }

    /**
     * Affects only binds after the call. Distance visibility changes only for rows inflated after
     * it.
     */
    public final void hideDistance() {
        this.showDistance = false;
    }
}
