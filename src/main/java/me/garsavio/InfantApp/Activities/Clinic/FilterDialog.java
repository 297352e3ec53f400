/*
 * Pops up a vertical menu of ClinicTab entries, with one text cell per tab, a thin divider between
 * cells and a checkmark on the selected entry. The selection is kept in a static field, so it
 * carries over from one dialog instance to the next. FilterItemClickListener updates that field,
 * closes the dialog and forwards the chosen tag to the listener. setItems must be called before
 * the dialog is shown, because onCreate iterates the list.
 */
package me.garsavio.InfantApp.Activities.Clinic;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.api.ClinicTab;
import me.garsavio.YunqiApp.R;

final class FilterDialog extends Dialog {
    /**
     * Tag text of the last chosen entry, shared by every dialog in the process; it is null until
     * the first selection.
     */
    static String selectedTag = null;
    /**
     * Receives the chosen tag. If it is null, a tap only records the selection and closes the
     * dialog.
     */
    FilterSelectionListener listener = null;
    private List items;
    /**
     * A single listener serves every cell and reads the chosen tag from the tapped view.
     */
    private View.OnClickListener itemClickListener = new FilterItemClickListener(this);

    public FilterDialog(Context context) {
        super(context, R.style.cyDialogTheme);
        this.setCanceledOnTouchOutside(true);
    }

    public final void setItems(List list) {
        this.items = list;
    }

    public final void setListener(FilterSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundResource(R.drawable.patient_profile_dialog_bkg2);
        // Padding of 4 dp, which is 8 px at density 2.0.
        int padding = (int) (4.0F * DeviceInfo.getInstance(this.getContext()).getDensity());
        linearLayout.setPadding(padding, padding, padding, padding);
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService("layout_inflater");

        for (int i = 0; i < this.items.size(); i++) {
            // A grey divider, 120 dp wide and 1 dp tall, comes before every cell except the first,
            // so n entries get n-1 dividers.
            if (i > 0) {
                LinearLayout divider = new LinearLayout(this.getContext());
                divider.setLayoutParams(new LinearLayout.LayoutParams(
                        (int) (120.0F * DeviceInfo.getInstance(this.getContext()).getDensity()),
                        (int) (1.0F * DeviceInfo.getInstance(this.getContext()).getDensity())));
                divider.setBackgroundColor(Color.argb(255, 200, 200, 200));
                linearLayout.addView(divider);
            }

            // The cell is inflated without a parent, so the 120 dp wide params set below are its
            // only layout params.
            TextView filterCell = (TextView) layoutInflater.inflate(R.layout.yuer_clinic_problem_filter_cell,
                    null);
            filterCell.setText((((ClinicTab) this.items.get(i))).tag);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (120.0F * DeviceInfo.getInstance(this.getContext()).getDensity()), LinearLayout.LayoutParams.WRAP_CONTENT);
            filterCell.setLayoutParams(params);
            // The "all" entry (empty keywords) is checked while no tag is selected
            if (((ClinicTab) this.items.get(i)).tag.equals(selectedTag)
                    || TextUtils.isEmpty(selectedTag) && TextUtils.isEmpty(((ClinicTab) this.items.get(i)).keywords)) {
                // The checkmark's bounds have to be set before setCompoundDrawables, which draws
                // with the drawable's current bounds. For example, while selectedTag is null only
                // the entry with empty keywords is checked; after a tag X is chosen, only entries
                // whose tag equals X are checked.
                Drawable checkedDrawable = this.getContext().getResources().getDrawable(R.drawable.yuer_clinic_problem_filter_checkmark);
                checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
                filterCell.setCompoundDrawables(null, null, checkedDrawable, null);
            } else {
                filterCell.setCompoundDrawables(null, null, null, null);
            }

            // The tag text is stored on the view so that the click listener can report it without
            // knowing the cell's index; as a result, two entries with the same tag text report the
            // same value.
            filterCell.setTag(((ClinicTab) this.items.get(i)).tag);
            filterCell.setOnClickListener(this.itemClickListener);
            linearLayout.addView(filterCell);
        }

        this.setContentView(linearLayout);
    }
}
