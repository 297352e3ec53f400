/*
 * Positive-button handler for the browser prompt. It opens the stored link with an ACTION_VIEW
 * intent started from the owning LinkClickHandler's activity and ignores which button index was
 * passed.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenBrowserListener implements DialogInterface.OnClickListener
{	final LinkClickHandler owner;
	private final String url;
	OpenBrowserListener(LinkClickHandler owner, final String url)
	{	this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(this.url)); 
		owner.activity.startActivity(it);
	}
}
