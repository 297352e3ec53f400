/*
 * Receives the title string of the image button tapped in ImageDialog.
 */
package me.garsavio.Common.dialog;

public abstract interface ImageDialogListener
{
	abstract void onImageSelected(String s);
}
