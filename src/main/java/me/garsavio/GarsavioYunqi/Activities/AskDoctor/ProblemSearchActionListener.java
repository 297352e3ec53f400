/*
 * Routes a choice from an option list on the problem search screen to the matching screen and
 * passes the chosen category along.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import me.garsavio.GarsavioYunqi.View.OnOptionSelectedListener;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ProblemSearchActionListener implements OnOptionSelectedListener {
	final ProblemSearchActivity activity;

	ProblemSearchActionListener(ProblemSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOptionSelected(String category, int pos) {
		// Position 0 opens the full disease list, 1 a symptom list for the category and 2 a
		// problem search, and any other position does nothing.
		if (pos == 0)
			ActivityNavigator.startAllDiseaseList(activity, category);
		else if (pos == 1)
			ActivityNavigator.startSymptomListByQuery(activity, category);
		else if (pos == 2) {
			ActivityNavigator.startProblemSearch(activity, category);
		}
	}
}
