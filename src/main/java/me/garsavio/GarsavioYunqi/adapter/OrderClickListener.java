/*
 * Opens the clinic home of an order's doctor, by doctor id and name, when that order's portrait is
 * tapped in OrderListAdapter; both values are passed on unchecked.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;

import me.garsavio.GarsavioYunqi.api.ClinicOrder;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class OrderClickListener implements View.OnClickListener {
	final OrderListAdapter owner;
	private final ClinicOrder order;

	OrderClickListener(OrderListAdapter owner, ClinicOrder order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.startClinicHomeByDoctor(owner.context, this.order.doctorId, this.order.doctorName);
	}
}
