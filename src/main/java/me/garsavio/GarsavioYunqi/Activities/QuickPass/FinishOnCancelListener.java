/*
 * Closes the quick-pass main activity when the dialog this listener is set on gets cancelled.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.content.DialogInterface;

final class FinishOnCancelListener implements
		DialogInterface.OnCancelListener {
	final QuickPassMainActivity activity;

	FinishOnCancelListener(QuickPassMainActivity quickpassmainactivity) {
		this.activity = quickpassmainactivity; 
	}


	@Override
    public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
