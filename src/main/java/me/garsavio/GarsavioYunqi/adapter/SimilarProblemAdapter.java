/*
 * Binds each SimilarProblem to a row and wires the row's thanks button back to the adapter, which
 * updates the problem in place before telling the listener.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.SimilarProblem;
import me.garsavio.YunqiApp.R;

/**
 * One row per SimilarProblem: the question, the answer and its doctor, and a thanks button with
 * the count, which hands the row's problem to the ItemSelectListener. A thanked problem's button
 * is off.
 */
public final class SimilarProblemAdapter extends ItemBaseAdapter implements View.OnClickListener {
	private final ItemSelectListener listener;

	public SimilarProblemAdapter(Context context, ItemSelectListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public final View getItemView(Object item, View convertView, ViewGroup parent) {
		SimilarProblem problem = (SimilarProblem) item;
		View view = convertView;
		if (view == null) {
			view = this.inflater.inflate(R.layout.similar_problem_item, parent, false);
		}
		((TextView) view.findViewById(R.id.similar_question)).setText(problem.ask);
		((TextView) view.findViewById(R.id.similar_answer)).setText(
				problem.isAnswerAudio ? this.context.getString(R.string.audio_reply) : problem.answer);
		// With no doctor name the line is blank. Otherwise the name and clinic title are joined
		// with a space, so "A" and "B" give "A B".
		String doctor = TextUtils.isEmpty(problem.docName) ? "" : problem.docName + " " + problem.clinicTitle;
		((TextView) view.findViewById(R.id.similar_doctor)).setText(doctor);
		TextView thanks = (TextView) view.findViewById(R.id.similar_thanks);
		// The count comes first, then the thanks label, so a problem thanked 3 times reads 3
		// followed by that label.
		thanks.setText(String.format("%d 感谢", Integer.valueOf(problem.collectNum)));
		thanks.setEnabled(!problem.isCollect);
		// The tag is reset on every bind, so a recycled button always reports the problem now
		// shown in its row.
		thanks.setTag(problem);
		thanks.setOnClickListener(this);
		return view;
	}

	@Override
	public final void onClick(View view) {
		SimilarProblem problem = (SimilarProblem) view.getTag();
		// The problem changes before the redraw, so the row shows the new count (3 becomes 4) and
		// a disabled button. The listener is told after that.
		problem.isCollect = true;
		problem.collectNum++;
		notifyDataSetChanged();
		this.listener.onSelect(problem);
	}
}
