/*
 * Caches the looked-up views and the doctor view binder of one order row; OrderListAdapter fills
 * it once per inflated view and stores it as the row's tag.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.DoctorViewBinder;
import me.garsavio.GarsavioYunqi.View.WebImageView;

public final class OrderViewHolder {
	TextView doctorName;
	TextView doctorTitle;
	TextView hospital;
	TextView goodAt;
	TextView action;
	TextView time;
	WebImageView portrait;
	DoctorViewBinder  viewBinder;
	Button clinicBadge;

	protected OrderViewHolder() {
	
	}
}
