/*
 * Handles a disease search for the disease-detail screen. It adds results to the activity's
 * adapter, or switches to a web-search panel when there are none.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class SearchResultCallback implements RequestCallback {
	final AskDocNodeDiseaseDetailActivity owner;

	SearchResultCallback(final AskDocNodeDiseaseDetailActivity activity) {
		owner = activity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		owner.stateView.setState(ViewState.ERROR,
				R.string.list_history_failed);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		ArrayList diseases = (ArrayList) response
				.getData();
		// A null result is treated as a failure and shows the error state.
		if (diseases == null) {
			onFailure(request, null);
		} else if (diseases.size() > 0) {
			// Results are added as one group with an empty title, and the adapter is notified so
			// the list redraws.
			owner.adapter.addGroup(
					"", diseases);
			owner.adapter.notifyDataSetChanged();
			owner.stateView.setState(ViewState.IDLE);
		} else {
			// With zero results the list part is hidden and the web-search panel is shown. The
			// state view is not set on this path.
			owner.findViewById(R.id.baidu_view).setVisibility(
					View.VISIBLE);
			owner.findViewById(R.id.list_part).setVisibility(View.GONE);
			// The button gets a listener built from this callback, which later reads the keyword
			// through owner.
			owner.findViewById(R.id.baidu_search).setOnClickListener(
					new BaiduSearchClickListener(this));
		}
	}

}
