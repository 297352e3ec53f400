/*
 * Opens the screen of a problem that the user taps in the search results list.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.ProblemItem;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final ProblemSearchActivity activity;

	SearchResultItemClickListener(ProblemSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int pos, long position) {
		// Every row in the adapter must be a ProblemItem, and only its problemId comes from the
		// row, while the other three arguments are fixed.
		ProblemItem item = (ProblemItem) adapterView.getItemAtPosition(pos);
		ActivityNavigator.startAskDoctorPaidProblemWithStatus(activity, item.problemId, -1, 0, false);
	}
}
