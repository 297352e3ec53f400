/*
 * Fills the similar-problems list from a load response and sets the state view to error, empty or
 * idle.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class SimilarProblemsLoadCallback implements RequestCallback {
	final SimilarProblemsActivity activity;

	SimilarProblemsLoadCallback(final SimilarProblemsActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		activity.stateView.setState(ViewState.ERROR,
				R.string.list_history_failed);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		ArrayList problems = (ArrayList) response
				.getData();
		// A null list shows the error state, while an empty list shows "no similar Q&A found".
		if (problems == null) {
			onFailure(request, null);
		} else if (problems.size() > 0) {
			// Results are appended as one group with an empty title. The adapter is notified
			// before the state view goes idle.
			activity.adapter.addGroup(
					"", problems);
			activity.adapter.notifyDataSetChanged();
			activity.stateView.setState(ViewState.IDLE);
		} else {
			activity.stateView.setState(ViewState.EMPTY, "没有找到相似问答");
		}
	}

}
