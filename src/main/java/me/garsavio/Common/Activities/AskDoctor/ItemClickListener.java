/*
 * Forwards list taps to ProblemDetailActivity.onContentItemClick and ignores rows whose item is
 * not a Message2.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.chat.Message2;

final class ItemClickListener implements AdapterView.OnItemClickListener
{	final ProblemDetailActivity activity;
	ItemClickListener(ProblemDetailActivity activity)
	{	this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{	Object obj = parent.getItemAtPosition(position - 1);
		if(obj != null && (obj instanceof Message2))
		{	Message2 message = (Message2)obj;
			this.activity.onContentItemClick(message);
		}
	}
}
