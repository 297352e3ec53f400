/*
 * Forwards each problem chosen in the adapter to access$800 on the similar-problems activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.adapter.ItemSelectListener;
import me.garsavio.GarsavioYunqi.api.SimilarProblem;

final class SimilarProblemSelectListener implements ItemSelectListener {
	final SimilarProblemsActivity activity;

	SimilarProblemSelectListener(final SimilarProblemsActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onSelect(SimilarProblem problem) {
		SimilarProblemsActivity.access$800(activity, problem);
	}

}
