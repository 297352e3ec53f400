/*
 * Receives the results that AudioDownloadRunnable posts to the activity's handler. It opens the
 * audio player on the downloaded path or shows a failure toast; other message codes are ignored.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import me.garsavio.Common.handler.WeakContextHandler;
import me.garsavio.YunqiApp.R;

final class DownloadResultHandler extends WeakContextHandler
{	final ProblemDetailActivity activity;
	DownloadResultHandler(ProblemDetailActivity activity, Context context)
	{	super(context);
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{	if(msg.what == 1 || msg.what == 2)
		{	try
			{	activity.dismissDialog(79);
			}
			catch (IllegalArgumentException e)
{}			if(msg.what == 1)
			{	activity.showPopup((String)msg.obj);
			}
			else
			{	Toast.makeText(activity, R.string.download_audio_fail, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
