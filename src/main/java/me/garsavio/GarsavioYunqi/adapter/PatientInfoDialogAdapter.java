/*
 * Lists patients as "name,  sex,  age" rows, then one add row. With two patients getCount is 3,
 * and position 2 is the add row. Each call inflates a new view and ignores the recycled one.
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

public final class PatientInfoDialogAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;

    public PatientInfoDialogAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        return this.items.size() + 1;
    }

    @Override
    public final Object getItem(int i) {
        // Position items.size(), the add row, has no item, so ArrayList.get throws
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
            // With a null parent, the layout root's layout parameters are not applied.
            return LayoutInflater.from(this.context).inflate(R.layout.patient_info_add_item_view, null);
        }
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.patient_info_dialog_item_view, null);
        ((TextView) inflate.findViewById(R.id.info)).setText(String.valueOf(((Patient) this.items.get(i)).name) + ",  " + ((Patient) this.items.get(i)).sex + ",  " + ((Patient) this.items.get(i)).age);
        return inflate;
    }
}
