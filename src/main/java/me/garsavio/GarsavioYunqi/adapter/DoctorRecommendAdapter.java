/*
 * Binds one recommended doctor per row, showing title, name, hospital and portrait, and makes the
 * portrait open that doctor's clinic home through DoctorRecommendClickListener.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.api.DoctorRecommend;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.YunqiApp.R;

public final class DoctorRecommendAdapter extends ClinicBaseAdapter {
	public DoctorRecommendAdapter(Context context) {
		super(context);
	}
	
	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		DoctorRecommend doc = (DoctorRecommend) item;
		// A fresh row is inflated on every call and convertView is not used, so any field left
		// unset below keeps the layout's own default rather than another row's text.
		View view = this.inflater.inflate(R.layout.clinic_doc_recommend_list_view, parent, false);
		DoctorRecommendHolder holder = new DoctorRecommendHolder((byte) 0);
		holder.portrait = (WebImageView) view.findViewById(R.id.portrait);
		holder.title = (TextView) view.findViewById(R.id.title);
		holder.doctorName = (TextView) view.findViewById(R.id.doc_name);
		holder.hospital = (TextView) view.findViewById(R.id.hospital);
		
		if (!TextUtils.isEmpty(doc.title)) {
			holder.title.setText(doc.title);
		}
		if (!TextUtils.isEmpty(doc.doctorName)) {
			holder.doctorName.setText(doc.doctorName);
		}
		if (!TextUtils.isEmpty(doc.hospital)) {
			holder.hospital.setText(doc.hospital);
		}
		// With no portrait URL, the current bitmap is cleared instead.
		if (!TextUtils.isEmpty(doc.portraitUrl)) {
			holder.portrait.setImageUrl(doc.portraitUrl);
		} else {
			holder.portrait.setImageBitmap(null);
		}
		holder.portrait.isEmpty();
		// The default portrait is set as the shown image before the portrait is reset and passed
		// to the shared ImageLoader.
		holder.portrait.setImageResource(R.drawable.default_doc_portrait);
		holder.portrait.reset();
		ImageLoader.getInstance(this.context).load(holder.portrait);
		holder.portrait.setOnClickListener(new DoctorRecommendClickListener(this, doc));
		
		return view;
	}
}
