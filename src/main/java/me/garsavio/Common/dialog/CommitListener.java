/*
 * Receives "n", "g" or "q" from CommitDialog, with "n" also sent on a back press.
 */
package me.garsavio.Common.dialog;

public abstract interface CommitListener
{
	abstract void onTypeSelected(String type);
}
