/*
 * Posted when every item has a result; gives the listener the item list with a null exception.
 */
package me.garsavio.Common.batch;

final class CompleteNotifier implements Runnable
{
	final BatchLoader owner;

	CompleteNotifier(BatchLoader batchloader)
	{
		super();
		owner = batchloader;
	}

	@Override
	public final void run()
	{
		if (owner.listener != null)
		{
			owner.listener.onResult(owner.items, null);
		}
	}
}
