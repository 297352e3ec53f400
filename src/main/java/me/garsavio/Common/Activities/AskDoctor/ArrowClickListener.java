/*
 * Click listener for the content popup's arrow: a tap passes the owning activity and the stored
 * url field to UrlRouter.openUrl.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class ArrowClickListener implements View.OnClickListener
{	final ProblemDetailActivity activity;

	private final String url;
	ArrowClickListener(ProblemDetailActivity activity)
	{	this.activity = activity;
		this.url = null;
	}

	@Override
	public final void onClick(View v)
	{	UrlRouter.openUrl(this.activity, this.url);
	}
}
