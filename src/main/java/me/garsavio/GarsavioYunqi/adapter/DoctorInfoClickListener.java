/*
 * Opens the clinic doctor detail screen for the owning DoctorInfoAdapter, using the adapter's
 * context and link info as they are when the header is tapped.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class DoctorInfoClickListener implements View.OnClickListener {
	final DoctorInfoAdapter owner;

	DoctorInfoClickListener(DoctorInfoAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.startClinicDoctorDetail(owner.context, owner.info);
	}
}
