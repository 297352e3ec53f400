/*
 * getScheduler makes the PullTask on first use, so a screen that never sends makes none, and
 * onDestroy calls finish on it only if it was made.
 */
package me.garsavio.GarsavioYunqi.Activities.Base;

import me.garsavio.GarsavioYunqi.download.PullTask;

/**
 * A screen that talks to the server. It owns the scheduler that sends its requests; when the
 * screen is destroyed, requests still running no longer reach their callbacks.
 */
public class CYDoctorNetworkActivity extends CYDoctorActivity {
	private PullTask scheduler;

	public PullTask getScheduler() {
		if (this.scheduler == null) {
			this.scheduler = new PullTask(this);
		}
		return this.scheduler;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.scheduler != null) {
			this.scheduler.finish();
		}
	}
}
