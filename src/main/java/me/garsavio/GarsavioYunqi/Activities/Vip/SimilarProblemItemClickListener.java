/*
 * Opens the paid-problem screen for whichever similar problem is tapped, with the same fixed
 * trailing arguments each time.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.SimilarProblem;

final class SimilarProblemItemClickListener implements AdapterView.OnItemClickListener {
	final SimilarProblemsActivity activity;

	SimilarProblemItemClickListener(final SimilarProblemsActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos,
			long id) {
		// Goes through parent.getItemAtPosition rather than indexing a list, so the position is
		// resolved by the list's own adapter.
		SimilarProblem problem = (SimilarProblem) parent
				.getItemAtPosition(pos);
		ActivityNavigator
				.startAskDoctorPaidProblemNew(activity, problem.problemId, -1, 0, false);
	}

}
