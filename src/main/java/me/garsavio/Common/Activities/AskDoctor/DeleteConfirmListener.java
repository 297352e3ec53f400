/*
 * Asks for confirmation before a post is deleted from the user's own problem detail screen.
 * Confirming hands the message to ProblemItemDeleteListener.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.app.AlertDialog;

import me.garsavio.GarsavioYunqi.chat.Message2;
import me.garsavio.Common.clinic.PostActionListener;
import me.garsavio.YunqiApp.R;

final class DeleteConfirmListener implements PostActionListener
{	final MineProblemDetailActivity activity;
	DeleteConfirmListener(MineProblemDetailActivity activity)
	{	this.activity = activity;
	}
	@Override
	public final void onPostAction(final Message2 message)
	{	if(message.isInline())
			return;
		new AlertDialog.Builder(this.activity)
		.setTitle(R.string.delete_confirm_title)
		.setPositiveButton(R.string.ok, new ProblemItemDeleteListener(this, message))
		.setNegativeButton(R.string.cancel, null).create().show();
	}
}
