/*
 * Lists each patient's name in a row, followed by one trailing bottom row. getCount is the list
 * size plus one. Every call inflates a new view.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.Common.cache.Patient;
import me.garsavio.YunqiApp.R;

public final class PatientProfileAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;

    public PatientProfileAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        return this.items.size() + 1;
    }

    @Override
    public final Object getItem(int i) {
        // The trailing row's position, items.size(), has no item and would throw
        // IndexOutOfBoundsException.
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (i == this.items.size()) {
            // The bottom row is recognised only by its position equalling the list size.
            return LayoutInflater.from(this.context).inflate(R.layout.patient_profile_info_bottom_view, null);
        }
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.patient_profile_info_item_view, null);
        ((TextView) inflate.findViewById(R.id.name)).setText(((Patient) getItem(i)).name);
        return inflate;
    }
}
