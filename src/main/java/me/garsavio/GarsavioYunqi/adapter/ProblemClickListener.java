/*
 * Opens the clinic home of the answering doctor when a problem's portrait is tapped, and does
 * nothing for problems with an empty doctor id. Source id and name are read from the adapter at
 * click time, so setSourceId also affects listeners already attached.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioYunqi.api.ProblemItem;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ProblemClickListener implements View.OnClickListener {
	final ProblemListAdapter3 owner;
	private final ProblemItem problem;

	ProblemClickListener(ProblemListAdapter3 owner, ProblemItem problem) {
		this.owner = owner;
		this.problem = problem;
	}

	@Override
	public final void onClick(View v) {
		if (!TextUtils.isEmpty(problem.doctorId)) {
			ActivityNavigator.startClinicHome(owner.context, problem.doctorId, problem.doctorName, owner.sourceId, owner.sourceName);
		}
	}
}
