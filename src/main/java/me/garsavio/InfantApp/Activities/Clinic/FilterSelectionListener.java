/*
 * Callback that receives the tag text of the filter entry the user picked.
 */
package me.garsavio.InfantApp.Activities.Clinic;

public abstract interface FilterSelectionListener
{
	public abstract void onTagSelected(String tag);
}
