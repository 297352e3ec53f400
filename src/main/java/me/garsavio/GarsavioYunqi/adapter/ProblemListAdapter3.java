/*
 * Binds each ProblemItem to a row showing the question, the answer or a voice-reply marker, the
 * time, and the answering doctor's name, title, hospital and portrait. Looked-up views are cached
 * in a ProblemViewHolder2 stored as the row's tag. The source id and name given at construction
 * are kept here and read by ProblemClickListener when a portrait is tapped.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.api.ProblemItem;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.YunqiApp.R;

public final class ProblemListAdapter3 extends ClinicBaseAdapter {
	/**
	 * Read by ProblemClickListener at click time, so changing it through setSourceId also affects
	 * rows already bound.
	 */
	int sourceId;
	String sourceName;
	
	public ProblemListAdapter3(Context context, int sourceId, String sourceName) {
		super(context);
		
		this.sourceId = sourceId;
		this.sourceName = sourceName;
	}

	public final void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		ProblemItem problem = (ProblemItem)item;
		View view = convertView;
		ProblemViewHolder2 holder;
		// A recycled view is reused only if its root id marks it as this layout; any other view is
		// replaced by a fresh inflation with a new holder.
		if (view == null || view.getId() != R.id.clinic_problem_list_view) {
			
			view = this.inflater.inflate(R.layout.clinic_problem_list_view, parent, false);
			holder = new ProblemViewHolder2((byte) 0);
			holder.question = (TextView) view.findViewById(R.id.question);
			holder.answer = (TextView) view.findViewById(R.id.answer);
			holder.doctorName = (TextView) view.findViewById(R.id.doctor_name);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.portrait = (WebImageView) view.findViewById(R.id.portrait);
			holder.micView = (ImageView) view.findViewById(R.id.mic_view);
			holder.doctorTitle = (TextView) view.findViewById(R.id.doctor_title);
			holder.hospital = (TextView) view.findViewById(R.id.hospital);
			view.setTag(holder);
			
		} else {
			holder = (ProblemViewHolder2) view.getTag();
		}
		holder.question.setText("Q: " + problem.question);

		// Voice answers show the mic icon and a fixed label instead of the answer text; both
		// branches set the icon's visibility, so recycled rows stay correct.
		if (problem.isVoice) {
			holder.micView.setVisibility(View.VISIBLE);
			holder.answer.setText("语音回复");
		} else {
			holder.micView.setVisibility(View.GONE);
			holder.answer.setText(problem.answer);
		}

		holder.time.setText(problem.time);
		// The hospital gets the "来自" prefix when present and is cleared otherwise.
		if (!TextUtils.isEmpty(problem.hospital)) {
			holder.hospital.setText("来自" + problem.hospital);
		} else {
			holder.hospital.setText("");
		}

		holder.doctorName.setText(problem.doctorName);
		holder.doctorTitle.setText(problem.doctorTitle);
		holder.portrait.setOnClickListener(new ProblemClickListener(this, problem));
		holder.portrait.setImageUrl(problem.portraitUrl);
		// The default image is chosen from the portrait's isEmpty() after the new URL is set; the
		// portrait is then reset and passed to the shared ImageLoader.
		if (holder.portrait.isEmpty()) {
			holder.portrait.setImageResource(R.drawable.default_doc_portrait);
		} else {
			holder.portrait.setImageResource(R.drawable.default_doc_portrait1);
		}
		holder.portrait.reset();
		ImageLoader.getInstance(context).load(holder.portrait);
		return view;
	}
}
