/*
 * Reports the result of deleting a collected item from the disease-detail screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class DeleteCollectCallback2 implements RequestCallback {
	final AskDocNodeDiseaseDetailActivity activity;

	DeleteCollectCallback2(final AskDocNodeDiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		// Dismisses dialog id 2, the one DiseaseDetailClickListener shows, before the failure
		// toast appears.
		this.activity.dismissDialog(2);
		Toast.makeText(this.activity,
				this.activity.getString(R.string.delete_collect_fail),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		// The success path leaves everything, including any dialog handling, to the activity's
		// onCollectDeleted.
		this.activity.onCollectDeleted();
	}

}
