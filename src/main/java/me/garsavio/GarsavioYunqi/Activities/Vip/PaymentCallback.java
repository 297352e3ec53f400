/*
 * Handles the response to a payment request from the doctor-pay screen. It closes the progress
 * dialog and calls the activity's onPaymentFinished.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.PaymentResult;
import me.garsavio.YunqiApp.R;

final class PaymentCallback implements RequestCallback {
	final AskChoosedDocPayActivity activity;

	PaymentCallback(final AskChoosedDocPayActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		try {
			// dismissDialog throws IllegalArgumentException for a dialog id that was never shown.
			// Catching it keeps the error toast reachable.
			activity.dismissDialog(30755);
		} catch (IllegalArgumentException exc) {
		}
		// A null exception gets the generic network error message, and any other exception shows
		// its toString text.
		if (exception == null) {
			Toast.makeText(activity, R.string.default_network_error,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, exception.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public final void onSuccess(Request request, Response response) {
		PaymentResult result = (PaymentResult) response.getData();
		if (result == null) {
			onFailure(request, null);
		}
		try {
			activity.dismissDialog(30755);
		} catch (IllegalArgumentException ignored) {
		}
		activity.onPaymentFinished();
	}

}
