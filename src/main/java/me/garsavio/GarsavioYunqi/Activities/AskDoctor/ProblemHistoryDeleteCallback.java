/*
 * Handles the server's reply to deleting one question from the history screen. Both outcomes first
 * close dialog 1. Failure then shows a toast. Success removes cached entries whose id matches the
 * deleted question and rebinds the adapter to the shared static cache.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.widget.BaseAdapter;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ProblemHistoryDeleteCallback implements RequestCallback {
	final ProblemHistoryActivity activity;
	private final AssessOrder problem;

	ProblemHistoryDeleteCallback(ProblemHistoryActivity activity, AssessOrder problem) {
		this.activity = activity;
		this.problem = problem;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		try {
			// dismissDialog throws IllegalArgumentException when no dialog with this id was shown,
			// and ignoring it lets the callback go on.
			activity.dismissDialog(1);
		} catch (IllegalArgumentException e) {
		}
		Toast.makeText(activity, R.string.delete_problem_fail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		try {
			activity.dismissDialog(1);
		} catch (IllegalArgumentException e) {
		}

		// cachedProblems is static and shared with the load callback, so it is still null if no
		// history page has loaded yet.
		if (ProblemHistoryActivity.cachedProblems != null) {
			for (int i = 0; i < ProblemHistoryActivity.cachedProblems.size(); i++) {
				if (((AssessOrder)ProblemHistoryActivity.cachedProblems.get(i)).getId().equals(problem.getId())) {
					ProblemHistoryActivity.cachedProblems.remove(i);
				}
			}
		}

		if (activity.adapter != null)
		{
			// Jumps the list to the top, hands the pruned cache to the adapter and then tells the
			// list's own adapter to redraw.
			activity.listView.getListView().setSelection(0);
			activity.adapter.setItems("", activity.cachedProblems);
			((BaseAdapter)activity.listView.getListView().getAdapter()).notifyDataSetChanged();
		}
	}
}
