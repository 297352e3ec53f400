/*
 * Closes the given dialog through cancel(), so the dialog's OnCancelListener also runs, which a
 * plain dismiss would skip.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener
{	final ProblemDetailActivity activity;
	private final Dialog dialog;
	DialogCancelListener(ProblemDetailActivity activity, Dialog dialog)
	{	this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{	this.dialog.cancel();
	}
}
