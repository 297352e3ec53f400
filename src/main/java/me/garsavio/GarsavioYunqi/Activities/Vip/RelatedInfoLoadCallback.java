/*
 * Fills the related-info screen from the loaded content and sets the state view to error, empty or
 * idle.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.SimilarContentData;
import me.garsavio.YunqiApp.R;

final class RelatedInfoLoadCallback implements RequestCallback {
	final RelatedInfoActivity activity;

	RelatedInfoLoadCallback(final RelatedInfoActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		activity.stateView.setState(ViewState.ERROR,
				R.string.list_history_failed);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		// Stored on the activity before the null check, so after a null response the activity's
		// content is null.
		activity.content = (SimilarContentData) response
				.getData();
		if (activity.content == null) {
			onFailure(request, null);
		} else if (activity.content.similarProblems.size() == 0) {
			activity.stateView.setState(ViewState.EMPTY, "暂无内容");
		} else {
			activity.stateView.setState(ViewState.IDLE);
			// The adapter is attached to the list before it receives the content.
			activity.stateView.getListView().setAdapter(
					activity.adapter);
			activity.adapter
					.setContent(activity.content);
		}
	}

}
