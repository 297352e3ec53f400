/*
 * Shows the outcome of a problem search request. A failure, or a reply with null data, sets the
 * results view to the error state. A non-empty list shows the results and hides the Baidu panel.
 * An empty list hides the results and shows the Baidu panel, whose button searches the same query
 * on Baidu.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.YunqiApp.R;

final class ProblemSearchResultCallback implements RequestCallback {
	final ProblemSearchActivity activity;

	ProblemSearchResultCallback(ProblemSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		activity.resultsView.setState(ViewState.ERROR, R.string.list_history_failed);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		ArrayList items = (ArrayList) response.getData();

		if (items == null) {
			// A null list is handled exactly like a request failure, so the user sees the same
			// error state.
			onFailure(request, null);
		} else {
			if (items.size() > 0) {
				activity.findViewById(R.id.baidu_view).setVisibility(View.GONE);
				activity.findViewById(R.id.list_part).setVisibility(View.VISIBLE);
				activity.adapter.setItems("", items);
				activity.adapter.notifyDataSetChanged();
				activity.resultsView.setState(ViewState.IDLE);
			} else {
				activity.findViewById(R.id.baidu_view).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.list_part).setVisibility(View.GONE);
				// The listener keeps this callback so that it reads the activity's query at the
				// moment of the tap.
				activity.findViewById(R.id.baidu_search).setOnClickListener(new BaiduSearchClickListener(this));
			}
		}
	}
}
