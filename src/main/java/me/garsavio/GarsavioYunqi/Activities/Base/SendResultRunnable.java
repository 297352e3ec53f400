/*
 * Carries the outcome of a background status post back to the main thread and calls the matching
 * activity callback there, so the dialog and toast work never runs on the worker thread.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

/**
 * Tells a WeiboShareActivity, on its main thread, whether its status was sent.
 */
final class SendResultRunnable implements Runnable {
	private final WeiboShareActivity activity;
	private final boolean sent;

	SendResultRunnable(WeiboShareActivity activity, boolean sent) {
		this.activity = activity;
		this.sent = sent;
	}

	@Override
	public final void run() {
		if (this.sent) {
			this.activity.onSendSuccess();
		} else {
			this.activity.onSendFailure();
		}
	}
}
