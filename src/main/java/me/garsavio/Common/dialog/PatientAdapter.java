/*
 * Lists patients as TextView rows reading "name, sex, age" and ends the list with a row from a
 * separate add-patient layout. getView sends the last position to that layout and all others to
 * getPatientView.
 */
package me.garsavio.Common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.adapter.ItemBaseAdapter;
import me.garsavio.Common.cache.Patient;
import me.garsavio.YunqiApp.R;

final class PatientAdapter extends ItemBaseAdapter
{
    public PatientAdapter(Context context)
    {
        super(context);
    }

    private View getPatientView(Patient patient, View view, ViewGroup viewgroup)
    {
        View view1;
        // A recycled view is reused only if its id is R.id.info, so an add row is never filled
        // with patient text; the layout root must be a TextView for the cast below.
        if (view != null && view.getId() == R.id.info)
            view1 = view;
        else
            view1 = inflater.inflate(R.layout.patient_info_dialog_item_view, viewgroup, false);
        TextView textview = (TextView)view1;
        textview.setText((new StringBuilder(String.valueOf(patient.name))).append(", ").append(patient.sex).append(", ").append(patient.age).toString());
        return view1;
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewgroup)
    {
        return getPatientView((Patient)obj, view, viewgroup);
    }

	// One extra row for the "add patient" entry
	@Override
    public final int getCount()
    {
        return super.getCount() + 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // If the base reports 3 rows, getCount gives 4 and position 3 is the add row.
        if (i == getCount() - 1)
        {
            if (view == null || view.getId() != R.id.add_patient)
                view = inflater.inflate(R.layout.patient_info_add_item_view, viewgroup, false);
        } else
        {
            view = getPatientView((Patient)getItem(i), view, viewgroup);
        }
        return view;
    }
}
