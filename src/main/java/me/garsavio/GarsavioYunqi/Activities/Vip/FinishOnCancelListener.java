/*
 * Finishes the checkup activity when the dialog this listener is attached to is cancelled.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
	final AskDocNodeCheckupActivity activity;

	FinishOnCancelListener(final AskDocNodeCheckupActivity theactivity) {
		activity = theactivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
