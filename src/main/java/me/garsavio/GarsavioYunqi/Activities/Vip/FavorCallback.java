/*
 * Reports the outcome of a favor request made from the similar-problems screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class FavorCallback implements RequestCallback {
	final SimilarProblemsActivity activity;

	FavorCallback(final SimilarProblemsActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		// The failure path prints the stack trace and then shows the same favor_finished toast as
		// success, so the user sees one message for both outcomes.
		exception.printStackTrace();
		Toast.makeText(activity, R.string.favor_finished,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		Toast.makeText(activity, R.string.favor_finished,
				Toast.LENGTH_SHORT).show();
	}

}
