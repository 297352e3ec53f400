/*
 * Makes the search button on the problem search screen start the activity's search flow by calling
 * onSearchRequested.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.view.View;

final class ProblemSearchButtonClickListener implements View.OnClickListener {
	final ProblemSearchActivity activity;

	ProblemSearchButtonClickListener(ProblemSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onSearchRequested();
	}
}
