/*
 * Looks the label up once in the constructor, so one binder can stay with a row view and be reused
 * as the row is recycled. Each bind only changes the text and visibility.
 */
package me.garsavio.GarsavioYunqi.View;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.constants.ClinicInfo;

import me.garsavio.YunqiApp.R;

/**
 * Fills the clinic label (clinic_tag) of a doctor row or card. Clinic numbers start at 1, as in
 * ClinicInfo; any other number hides the label.
 */
public final class DoctorViewBinder {
	private final TextView clinicTag;

	public DoctorViewBinder(View view) {
		this.clinicTag = (TextView) view.findViewById(R.id.clinic_tag);
	}

	public final void bind(int clinicType) {
		if (clinicType >= 1 && clinicType <= ClinicInfo.departmentNames.length) {
			// Example: with five names, clinicType 1 reads index 0 and 5 reads index 4, while 0 or
			// 6 hides the label.
			this.clinicTag.setText(ClinicInfo.departmentNames[clinicType - 1]);
			this.clinicTag.setVisibility(View.VISIBLE);
		} else {
			this.clinicTag.setVisibility(View.GONE);
		}
	}
}
