/*
 * Gets the item list, with null on success or else the exception that ended the batch.
 */
package me.garsavio.Common.batch;

import java.util.Collection;

public abstract interface BatchListener
{
	public abstract void onResult(Collection collection, Exception exception);
}
