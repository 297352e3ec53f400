/*
 * Groups the four views of one recommended-doctor row; DoctorRecommendAdapter creates it through
 * the byte constructor, whose argument is ignored.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

final class DoctorRecommendHolder {
	public WebImageView portrait;
	public TextView title;
	public TextView doctorName;
	public TextView hospital;

	private DoctorRecommendHolder() {
		
	}

	DoctorRecommendHolder(byte b) {
		this();
	}
}
