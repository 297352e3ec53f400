/*
 * Lays out the patient list on MyPatientProfileActivity as a header row, the base adapter's items,
 * and a footer row. The header shows the parent and kid set through setParent and setKid and wires
 * their tap areas to the profile input listeners. Header and footer views are inflated once and
 * cached, while item rows show a patient's name.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.Common.cache.Patient;
import me.garsavio.YunqiApp.R;

final class PatientInfoAdapter extends ClinicBaseAdapter {

    final MyPatientProfileActivity activity;

    public PatientInfoAdapter(MyPatientProfileActivity activity1,
            Context context) {
        super(context);
        activity = activity1;
    }

    private View buildItemView(Patient patient, View view, ViewGroup viewgroup) {
        View view1;
        // A recycled view is reused only if its id is patient_profile_info_item_view; any recycled
        // view without that id, whichever row it came from, is replaced by a fresh inflate.
        if (view == null || view.getId() != R.id.patient_profile_info_item_view)
            view1 = inflater.inflate(R.layout.patient_profile_info_item_view, viewgroup, false);
        else
            view1 = view;
        ((TextView)view1.findViewById(R.id.name)).setText(patient.name);
        return view1;
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewgroup) {
        return buildItemView((Patient)obj, view, viewgroup);
    }

    /**
     * Both must be set before the adapter draws row 0, which reads their fields without null
     * checks.
     */
    private Patient kid = null;
    private Patient parent = null;
    private View parentView = null;
    private View bottomView = null;
    public final void setKid(Patient kid) {
        this.kid = kid;
    }

    public final void setParent(Patient parent) {
        this.parent = parent;
    }

    @Override
    public final int getCount() {
        // Adds the header and footer rows: three items give five rows, with position 0 the header,
        // 1 to 3 the items and 4 the footer.
        return 2 + super.getCount();
    }

    @Override
    public final View getView(int position, View inputView, ViewGroup viewgroup) {
        View returnView;
        if (position == 0) {
            if (parentView == null) {
                parentView = inflater.inflate(R.layout.yuer_cell_parent_kid_info, viewgroup, false);
            }
            if ("女".equals(parent.sex)) {
                ((TextView)parentView.findViewById(R.id.parent_area)).setText((new StringBuilder("妈妈  ")).append(parent.name).append("  ").append(parent.age).append("  ").toString());
            } else if ("男".equals(parent.sex)) {
                ((TextView)parentView.findViewById(R.id.parent_area)).setText((new StringBuilder("爸爸  ")).append(parent.name).append("  ").append(parent.age).append(" ").toString());
            } else {
                ((TextView)parentView.findViewById(R.id.parent_area)).setText("家长");
            }
            if (TextUtils.isEmpty(kid.name)) {
                ((TextView)parentView.findViewById(R.id.kid_area)).setText("宝宝");
            } else {
                ((TextView)parentView.findViewById(R.id.kid_area)).setText((new StringBuilder("宝宝  ")).append(kid.name).append("  ").append(kid.age).toString());
            }
            // New listeners are made on each draw so taps use the kid and parent objects current
            // at that moment.
            parentView.findViewById(R.id.kid_area).setOnClickListener(new KidAreaClickListener(this, kid));
            parentView.findViewById(R.id.parent_area).setOnClickListener(new ParentAreaClickListener(this, parent));
            return parentView;
        }
        if (position == getCount() - 1) {
            if (bottomView == null) {
                bottomView = inflater.inflate(R.layout.patient_profile_info_bottom_view, viewgroup, false);
            }
            return bottomView;
        }
        // Rows 1 to count-2 map to items one index lower.
        Patient patient = (Patient) getItem(-1 + position);
        // Items of type 4 get a fresh empty_view each time instead of a name row.
        if (patient.type == 4) {
            returnView = inflater.inflate(R.layout.empty_view, viewgroup, false);
        } else {
            returnView = buildItemView(patient, inputView, viewgroup);
        }
        return returnView;
    }

    @Override
    public final boolean isEnabled(int i) {
        // Only the header row is disabled; item and footer rows can be clicked.
        return i > 0;
    }
}
