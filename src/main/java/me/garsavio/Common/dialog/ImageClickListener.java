/*
 * Dismisses the image dialog first, then passes the tapped view's String tag to its listener when
 * one is set.
 */
package me.garsavio.Common.dialog;

import android.view.View;

final class ImageClickListener implements View.OnClickListener
{
	final ImageDialog dialog;

	ImageClickListener(ImageDialog imagedialog)
	{
		super();
		dialog = imagedialog;
	}

	@Override
	public final void onClick(View view)
	{
		String text = (String)view.getTag();
		dialog.dismiss();
		if (dialog.listener != null)
		{
			dialog.listener.onImageSelected(text);
		}
	}
}
