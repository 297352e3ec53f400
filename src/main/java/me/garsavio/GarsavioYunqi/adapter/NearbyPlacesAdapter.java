/*
 * Binds PlaceItem rows in one of two layouts chosen by the item's runtime type. A PharmacyItem
 * shows name and distance. A CollectItem also shows its title. Both use PlaceViewHolder as the
 * view tag. An item of any other type matches neither branch, and the passed view is returned as
 * given.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.model.CollectItem;
import me.garsavio.GarsavioYunqi.model.PharmacyItem;
import me.garsavio.GarsavioYunqi.model.PlaceItem;
import me.garsavio.YunqiApp.R;

public final class NearbyPlacesAdapter extends ItemBaseAdapter {
    public NearbyPlacesAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewGroup) {
        PlaceItem placeItem = (PlaceItem) obj;
        if (placeItem instanceof PharmacyItem) {
            if (view == null) {
                view = this.inflater.inflate(R.layout.pharmacy_list_view, viewGroup, false);
                PlaceViewHolder placeViewHolder = new PlaceViewHolder((byte) 0);
                placeViewHolder.nameView = (TextView) view.findViewById(R.id.name);
                placeViewHolder.distanceView = (TextView) view.findViewById(R.id.distance);
                view.setTag(placeViewHolder);
            }
            PlaceViewHolder placeViewHolder2 = (PlaceViewHolder) view.getTag();
            placeViewHolder2.nameView.setText(placeItem.getName());
            // Unlike NearbyDoctorAdapter, this uses the distance exactly as getDistance returns
            // it, with no division. For example, 3.26 is shown as "3.3千米".
            placeViewHolder2.distanceView.setText(String.format("%.1f千米", Double.valueOf(placeItem.getDistance())));
        } else if (placeItem instanceof CollectItem) {
            if (view == null) {
                view = this.inflater.inflate(R.layout.hospital_list_view, viewGroup, false);
                PlaceViewHolder placeViewHolder3 = new PlaceViewHolder((byte) 0);
                placeViewHolder3.nameView = (TextView) view.findViewById(R.id.name);
                // Only the hospital layout fills titleView. Pharmacy holders leave it null.
                placeViewHolder3.titleView = (TextView) view.findViewById(R.id.title);
                placeViewHolder3.distanceView = (TextView) view.findViewById(R.id.distance);
                view.setTag(placeViewHolder3);
            }
            PlaceViewHolder placeViewHolder4 = (PlaceViewHolder) view.getTag();
            // The cast cannot fail because the instanceof check above guarantees a CollectItem.
            placeViewHolder4.titleView.setText(((CollectItem) placeItem).getTitle());
            placeViewHolder4.nameView.setText(placeItem.getName());
            placeViewHolder4.distanceView.setText(String.format("%.1f千米", Double.valueOf(placeItem.getDistance())));
        }
        return view;
    }
}
