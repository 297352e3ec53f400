/*
 * Lays out a flat list of clinics in rows of three, each row a layout with three slots. Row
 * position p shows clinics 3p to 3p+2, and slots past the end of the list are hidden. The rows
 * themselves are disabled, so a tap registers only through the click listener set on each slot,
 * which reads the clinic from that slot's tag. setClinics swaps the whole list and refreshes.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.api.ClinicInfo;
import me.garsavio.YunqiApp.R;

/**
 * The clinics of the index screen, three to a row. A slot's view carries its ClinicInfo as tag
 * and goes to the click listener. Clinics 1 to 18 show their bundled icon, others their icon URL.
 */
public final class ClinicAdapter extends BaseInflaterAdapter {
	/**
	 * Slot, icon and name view ids, indexed by slot 0 to 2 within one row.
	 */
	private static final int[] SLOT_IDS = { R.id.index_clinic_layout_1, R.id.index_clinic_layout_2,
			R.id.index_clinic_layout_3 };
	private static final int[] ICON_IDS = { R.id.index_clinic_icon_1, R.id.index_clinic_icon_2,
			R.id.index_clinic_icon_3 };
	private static final int[] NAME_IDS = { R.id.index_clinic_name_1, R.id.index_clinic_name_2,
			R.id.index_clinic_name_3 };

	private final View.OnClickListener clickListener;
	private ArrayList clinics = new ArrayList();

	public ClinicAdapter(Context context, View.OnClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;
	}

	public final void setClinics(ArrayList clinics) {
		this.clinics = clinics;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// This is the ceiling of size / 3: 7 clinics give (7+2)/3 = 3 rows, 6 clinics give 2 rows,
		// and none give 0.
		return (this.clinics.size() + 2) / 3;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final boolean isEnabled(int position) {
		return false;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.index_clinic_layout, parent, false);
		}
		// With 7 clinics, row 2 holds index 6 in slot 0 and hides slots 1 and 2.
		for (int slot = 0; slot < 3; slot++) {
			int index = position * 3 + slot;
			View layout = convertView.findViewById(SLOT_IDS[slot]);
			if (index >= this.clinics.size()) {
				// INVISIBLE rather than GONE keeps the slot's space, so the slots before it keep
				// their place in the row.
				layout.setVisibility(View.INVISIBLE);
				continue;
			}
			ClinicInfo clinic = (ClinicInfo) this.clinics.get(index);
			// Visibility is set on every call because a recycled row may have had this slot
			// hidden.
			layout.setVisibility(View.VISIBLE);
			layout.setTag(clinic);
			layout.setOnClickListener(this.clickListener);
			TextView name = (TextView) layout.findViewById(NAME_IDS[slot]);
			name.setText(clinic.clinicName);
			name.setVisibility(View.VISIBLE);
			WebImageView icon = (WebImageView) layout.findViewById(ICON_IDS[slot]);
			icon.setVisibility(View.VISIBLE);
			if (clinic.clinicNo > 0 && clinic.clinicNo < 19) {
				// clinicNo 1 maps to index 0 of the bundled icons, and clinicNo 18 maps to index
				// 17.
				icon.setImageResource(me.garsavio.GarsavioYunqi.constants.ClinicInfo.clinicIconIds[clinic.clinicNo - 1]);
			} else {
				icon.reset();
				// The old bitmap is cleared so that a recycled slot does not go on showing the
				// icon of another clinic while the URL is set.
				icon.setImageBitmap(null);
				icon.setImageUrl(clinic.iconUrl);
			}
		}
		return convertView;
	}
}
