package me.garsavio.Common.batch;

/**
 * Runs another load pass, which requests only items that are still pending. The main looper runs
 * this after the delay, so the pass uploads on a thread of its own.
 */
final class RetryRunnable implements Runnable
{
	final BatchLoader owner;

	RetryRunnable(BatchLoader batchloader)
	{
		super();
		owner = batchloader;
	}

	@Override
	public final void run()
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				owner.load();
			}
		}).start();
	}
}
