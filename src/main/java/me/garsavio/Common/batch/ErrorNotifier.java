/*
 * Carries the exception that stopped a batch and hands it, with the item list, to the listener if
 * one is set.
 */
package me.garsavio.Common.batch;

final class ErrorNotifier implements Runnable
{
	final BatchLoader owner;
	private final Exception error;

	ErrorNotifier(BatchLoader batchloader, Exception exception)
	{
		super();
		owner = batchloader;
		error = exception;
	}

	@Override
	public final void run()
	{
		if (owner.listener != null)
		{
			owner.listener.onResult(owner.items, error);
		}
	}
}
