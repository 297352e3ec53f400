/*
 * Passes the tapped view's String tag to the dialog's CommitListener, if set, and then always
 * dismisses the dialog.
 */
package me.garsavio.Common.dialog;

import android.view.View;

final class CommitClickListener implements View.OnClickListener
{
	final CommitDialog dialog;

	CommitClickListener(CommitDialog commitdialog)
	{
		super();
		dialog = commitdialog;
	}

	@Override
	public final void onClick(View view)
	{
		String type = (String)view.getTag();
		if (dialog.listener != null)
		{
			dialog.listener.onTypeSelected(type);
		}
		dialog.dismiss();
	}
}
