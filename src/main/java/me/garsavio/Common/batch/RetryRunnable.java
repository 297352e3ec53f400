package me.garsavio.Common.batch;

/**
 * Runs another load pass, which requests only items that are still pending.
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
		owner.load();
	}
}
