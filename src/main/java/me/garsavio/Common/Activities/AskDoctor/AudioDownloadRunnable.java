/*
 * Downloads an audio file on a background thread and reports the result to the activity's
 * downloadHandler. Success sends message 1 carrying the local path; failure sends empty message 2.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.os.Message;
import android.os.Process;

import java.io.File;

import me.garsavio.GarsavioYunqi.download.ApiConfig;

final class AudioDownloadRunnable implements Runnable
{	final ProblemDetailActivity activity;
	private final String url;
	private final String localPath;
	AudioDownloadRunnable(ProblemDetailActivity activity, String url, String localPath)
	{	this.activity = activity;
		this.url = url;
		this.localPath	= localPath;
	}
	@Override
	public final void run()
    {	Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
					
		try
		{	activity.getDownloader().downloadFile(ApiConfig.toMediaPath(this.url), this.localPath);
        	File locFile = new File(this.localPath);
        	// A missing or zero-length file counts as a failure even when downloadFile returned
        	// normally. Any exception thrown below is also a failure.
        	if(locFile.exists() && locFile.length() > 0)
        	{	Message msg = new Message();
        		msg.what = 1;
        		msg.obj = this.localPath;
        		activity.downloadHandler.sendMessage(msg);
        	}
        	else
        	{	activity.downloadHandler.sendEmptyMessage(2);
        	}
		}
		catch (Exception e)
		{	activity.downloadHandler.sendEmptyMessage(2);
		}
    }
}
