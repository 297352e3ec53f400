/*
 * Posted when passes run out with items still pending; reports the list with a fresh
 * LoadException.
 */
package me.garsavio.Common.batch;

final class RetryExhaustedNotifier implements Runnable
{
	final BatchLoader owner;

	RetryExhaustedNotifier(BatchLoader batchloader)
	{
		super();
		owner = batchloader;
	}

	@Override
	public final void run()
	{
		if (owner.listener != null)
		{
			owner.listener.onResult(owner.items, new LoadException());
		}
	}
}
