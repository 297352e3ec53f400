/*
 * A fixed list of two place categories. Position 0 is the nearby-hospitals label and position 1 is
 * the nearby-pharmacies label. Item ids equal positions.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

public final class NearbyTypeAdapter extends BaseInflaterAdapter {
    public NearbyTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Object getItem(int i) {
        // Any index other than 0, including an out-of-range one, returns the pharmacy label.
        if (i == 0) {
            return "附近医院";
        }
        return "附近药店";
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        String str = (String) getItem(i);
        if (view == null) {
            // A recycled view is reused, and only its text is replaced.
            view = this.inflater.inflate(R.layout.string_list_view, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.text_view)).setText(str);
        return view;
    }
}
