/*
 * Draws the doctor rows of a paged list that is built for one clinic, given at construction. Each
 * row's texts come from its CollectedDoctor. The clinic passed to DoctorViewBinder is the doctor's
 * own number when it is positive, else the adapter's, so doctors without one still get the list's
 * clinic.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.DoctorViewBinder;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.model.CollectedDoctor;
import me.garsavio.YunqiApp.R;

/**
 * Doctor rows: portrait, name, title and hospital, labelled with their own clinic, else the one
 * they are listed in.
 */
public final class CollectsListAdapter extends ClinicBaseAdapter {
	private final int clinicNo;

	public CollectsListAdapter(Context context, int clinicNo) {
		super(context);
		this.clinicNo = clinicNo;
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		CollectedDoctor doctor = (CollectedDoctor) item;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.doctor_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.doctor_name)).setText(doctor.doctorName);
		((TextView) convertView.findViewById(R.id.doctor_title)).setText(doctor.title);
		((TextView) convertView.findViewById(R.id.hospital)).setText(doctor.hospital);
		// In an adapter built with 5, a doctor with clinicNo 0 is bound with 5, and a doctor with
		// clinicNo 3 is bound with 3.
		new DoctorViewBinder(convertView).bind(doctor.clinicNo > 0 ? doctor.clinicNo : this.clinicNo);
		WebImageView portrait = (WebImageView) convertView.findViewById(R.id.portrait);
		// The default portrait replaces any picture left from a recycled row before the doctor's
		// image URL is set.
		portrait.setImageResource(R.drawable.default_doc_portrait);
		portrait.reset();
		portrait.setImageUrl(doctor.image);
		return convertView;
	}
}
