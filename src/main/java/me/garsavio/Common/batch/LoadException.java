/*
 * Passed to the listener when passes run out with items still lacking results.
 */
package me.garsavio.Common.batch;

public final class LoadException extends Exception
{

	public LoadException()
	{
	}
}
