/*
 * Handles the response to an order request from the payment activity. On success it stores the
 * order id and info on the activity and then either reloads the screen or calls access$1100,
 * chosen by the constructor flag.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.AlertDialog;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.OrderResult;
import me.garsavio.YunqiApp.R;

final class GenerateOrderCallback implements RequestCallback {
	final PaymentActivity activity;
	/**
	 * When true, a successful order ends in reload(); when false, it ends in access$1100.
	 */
	private final boolean reloadAfter;

	GenerateOrderCallback(final PaymentActivity theactivity,
			final boolean reload) {
		activity = theactivity;
		reloadAfter = reload;
	}

	@Override
	public final void onFailure(Request request, Exception exception) {
		try {
			// dismissDialog throws when dialog 104 was never shown, so the error is swallowed to
			// let the failure toast still appear.
			activity.dismissDialog(104);
		} catch (Exception exc) {
		}
		// A null exception comes from onSuccess when there is no data, and it gets the generic
		// network error text.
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
		OrderResult result = (OrderResult) response.getData();
		if (result == null) {
			onFailure(request, null);
		} else {
			try {
				activity.dismissDialog(104);
			} catch (Exception ignored) {
			}
			// Any non-zero error code shows an alert with only an OK button, and none of the
			// activity's order state is changed.
			if (result.errorCode != 0) {
				new AlertDialog.Builder(activity)
						.setTitle(R.string.generate_order_failed)
						.setPositiveButton(R.string.ok, null).show();
			} else {
				// The order id goes into a static setter on PaymentActivity, and the order info
				// into the instance. Both are set before access$1500 runs.
				PaymentActivity.setOrderId(result.orderId);
				activity.orderInfo = result.orderInfo;
				PaymentActivity.access$1500(activity);
				if (!reloadAfter) {
					PaymentActivity.access$1100(activity);
				} else {
					activity.reload();
				}
			}
		}
	}

}
