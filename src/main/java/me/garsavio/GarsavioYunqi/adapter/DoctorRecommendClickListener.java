/*
 * Opens a recommended doctor's clinic home only when the doctor is flagged as a Garsavio doctor
 * and has a non-empty id; otherwise a tap does nothing. The last two arguments are -1 and an empty
 * string.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioYunqi.api.DoctorRecommend;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class DoctorRecommendClickListener implements View.OnClickListener {
	private final DoctorRecommend doctor;
	final DoctorRecommendAdapter owner;

	DoctorRecommendClickListener(DoctorRecommendAdapter owner, DoctorRecommend doctor) {
		this.owner = owner;
		this.doctor = doctor;
	}

    @Override
    public final void onClick(View v) {
    	if ((this.doctor.isGarsavioDoctor) && (!TextUtils.isEmpty(this.doctor.doctorId))) {
    		ActivityNavigator.startClinicHome(owner.context, this.doctor.doctorId, this.doctor.doctorName, -1, "");
    	}
    }
}
