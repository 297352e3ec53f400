/*
 * Closes ShortNewsListActivity when the dialog this listener is attached to is cancelled, for
 * example by the back key.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {

	FinishOnCancelListener(ShortNewsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
	
	final ShortNewsListActivity activity;

}
