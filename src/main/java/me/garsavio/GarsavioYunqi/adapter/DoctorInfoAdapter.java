/*
 * Builds the list for a clinic doctor from one DoctorDetail: a header row with the doctor's
 * profile and portrait, then one question-and-answer row per classic problem. getViewTypeCount and
 * getItemViewType split header rows and problem rows into two recycling pools, so each branch of
 * getView receives only its own layout as convertView. Tapping the header's doctor_info area opens
 * the doctor detail screen through DoctorInfoClickListener, which reads this adapter's context and
 * link info.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import android.content.Context;

import me.garsavio.GarsavioYunqi.View.DoctorViewBinder;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.api.ClassicProblem;
import me.garsavio.GarsavioYunqi.api.DoctorDetail;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.YunqiApp.R;

/**
 * Row 0 is the doctor header, and rows 1 to n are classic problems at list index position - 1.
 * The doctor, and the link that its header opens, are given at construction.
 */
public final class DoctorInfoAdapter extends BaseAdapter {
	Context context;
	private DoctorDetail doctor;
	private LayoutInflater inflater;
	DoctorLinkInfo info;

	public DoctorInfoAdapter(Context context, DoctorDetail doctor, DoctorLinkInfo info) {
		this.context = context;
		this.doctor = doctor;
		this.info = info;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return this.doctor.classicProblems.size() + 1;
	}

	@Override
	public final boolean isEnabled(int position) {
		// The header row cannot be selected; the problem rows can.
		return position != 0;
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
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(position == 0) {
			if(view == null) {
				view = this.inflater.inflate(R.layout.clinic_doctor_information, parent, false);
			}
			view.setClickable(false);
			((TextView) view.findViewById(R.id.hospital)).setText(this.doctor.hospital);
			// Long specialties are shortened: a 20-character text becomes its first 12 characters
			// plus an ellipsis, 13 characters in all, while texts of 12 characters or fewer pass
			// unchanged.
			if (this.doctor.goodAt.length() >= 13) {
				((TextView) view.findViewById(R.id.doctor_goodat)).setText(this.doctor.goodAt.substring(0, 12) + '…');
			} else {
				((TextView) view.findViewById(R.id.doctor_goodat)).setText(this.doctor.goodAt);
			}
			((TextView) view.findViewById(R.id.doctor_title)).setText(this.doctor.title + "/" + this.doctor.department);
			((TextView) view.findViewById(R.id.favor_num)).setText(String.format("%d 感谢", Integer.valueOf(this.doctor.favorCount)));
			((TextView) view.findViewById(R.id.reply_num)).setText(String.format("%d 回复", Integer.valueOf(this.doctor.replyCount)));
			((TextView) view.findViewById(R.id.doctor_name)).setText(this.doctor.name);
			WebImageView portraitView = ((WebImageView) view.findViewById(R.id.portrait));
			// The portrait is reset, given this doctor's URL, and then handed to the shared
			// ImageLoader instance.
			portraitView.reset();
			portraitView.setImageUrl(this.doctor.portraitUrl);
			ImageLoader.getInstance(this.context).load(portraitView);
			// A count of 1 means the doctor has no classic problems, so the header shows the
			// no_reply notice.
			if (getCount() == 1) {
				view.findViewById(R.id.no_reply).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.no_reply).setVisibility(View.GONE);
			}
			view.findViewById(R.id.doctor_info).setOnClickListener(new DoctorInfoClickListener(this));
			(new DoctorViewBinder(view)).bind(doctor.clinicNo);
			
		} else {
			if(view == null) {
				view = this.inflater.inflate(R.layout.clinic_doctor_classic_problem_item, parent, false);
			}
			(new DoctorViewBinder(view)).bind(this.doctor.clinicNo);
			((TextView) view.findViewById(R.id.text_question)).setText("Q:" + ((ClassicProblem) this.doctor.classicProblems.get(position - 1)).ask);
			((TextView) view.findViewById(R.id.text_answer)).setText("Q:" + ((ClassicProblem) this.doctor.classicProblems.get(position - 1)).answer);
		}
		return view;
	}
}
