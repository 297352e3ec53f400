/*
 * Fills MySubscriptionActivity's subscription list from a load response, or puts its pull list
 * view into the error state.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class MySubscriptionLoadCallback implements RequestCallback {
	final MySubscriptionActivity activity;

	MySubscriptionLoadCallback(MySubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		activity.pullListView.setState(ViewState.ERROR, R.string.list_history_failed);
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		// The field is assigned before the null check, so a null response leaves subscriptions
		// null as well as showing the error state.
		activity.subscriptions = (ArrayList) response.getData();
		if (activity.subscriptions == null) {
			// Passes a null exception, which onFailure never reads.
			onFailure(request, null);
		} else {
			// The adapter is a static field of MySubscriptionActivity, so all its instances share
			// it.
			MySubscriptionActivity.subscriptionAdapter.setItems("", activity.subscriptions);
			activity.pullListView.setState(ViewState.IDLE);
		}
	}
}
