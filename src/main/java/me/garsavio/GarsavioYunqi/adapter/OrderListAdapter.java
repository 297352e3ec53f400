/*
 * Binds each ClinicOrder to a recycled order row: doctor details, portrait, a status line, an
 * action label, a time line and an unread badge. View lookups are cached in an OrderViewHolder
 * stored as the row's tag, so they run once per inflated view. Tapping the portrait opens the
 * doctor's clinic home through OrderClickListener.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.DoctorViewBinder;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.api.ClinicOrder;
import me.garsavio.GarsavioYunqi.api.OrderStatus;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.YunqiApp.R;

public final class OrderListAdapter extends ClinicBaseAdapter {
	
	public OrderListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		ClinicOrder order = (ClinicOrder)item;
		View view = convertView;
		OrderViewHolder holder;
		// The holder is built only for a new view; a reused convertView must carry the
		// OrderViewHolder that this branch sets as its tag.
		if (view == null) {
			view = this.inflater.inflate(R.layout.clinic_order_list_view, parent, false);
			holder = new OrderViewHolder();
			holder.doctorName = (TextView) view.findViewById(R.id.doctor_name);
			holder.doctorTitle = (TextView) view.findViewById(R.id.doctor_title);
			holder.hospital = (TextView) view.findViewById(R.id.hospital);
			holder.goodAt = (TextView) view.findViewById(R.id.doctor_goodat);
			holder.action = (TextView) view.findViewById(R.id.go);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.portrait = (WebImageView) view.findViewById(R.id.portrait);
			holder.viewBinder = new DoctorViewBinder(view);
			holder.clinicBadge = (Button) view.findViewById(R.id.badge_clinic);
			view.setTag(holder);
			
		} else {
			holder = (OrderViewHolder) view.getTag();
		}
		
		holder.doctorName.setText(order.doctorName);
		holder.doctorTitle.setText(order.title + "/" + order.department);
		holder.hospital.setText(order.hospital);
		holder.portrait.setImageUrl(order.portraitUrl);
		holder.portrait.reset();
		// The binder is cached in the holder and bound to this order's clinic id on every call.
		holder.viewBinder.bind(order.clinicId);
		ImageLoader.getInstance(this.context).load(holder.portrait);
		holder.portrait.setOnClickListener(new OrderClickListener(this, order));
		
		// Each branch sets the hospital line, the visibility of goodAt and the action label, so a
		// recycled row never shows another order's state. Unpaid orders show a payment prompt, and
		// all other orders show their status text.
		if (order.status == OrderStatus.UNPAIED) {
			holder.hospital.setText("尚未付款");
			holder.goodAt.setText("请您在付款后完成预约");
			holder.goodAt.setVisibility(View.VISIBLE);
			holder.action.setText("付款");
			
		} else {
			holder.hospital.setText(order.statusText);
			holder.goodAt.setVisibility(View.GONE);
			holder.action.setText("提问");
		}
		
		if (order.status != OrderStatus.TELEPHONED && order.status != OrderStatus.SCHEDULED) {
			holder.time.setText(order.time);
			
		} else {
			// keep only the date part before the first space
			String str = order.time;
			int index1 = str.indexOf(' ');
			// Requiring index1 > 0 keeps the whole string when there is no space (-1) or when the
			// string starts with one (0); for "A B" only "A" remains.
			if (index1 > 0) {
				str = str.substring(0, index1);
			}
			if (order.status == OrderStatus.TELEPHONED) {
				holder.time.setText(str + " 通话已完成");
			} else {
				holder.time.setText(str + " 预约中");
			}
		}

		// Both visibilities are set, so a recycled row drops the badge of a previously bound
		// unread order.
		if (order.read) {
			holder.clinicBadge.setVisibility(View.GONE);
		} else {
			holder.clinicBadge.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
