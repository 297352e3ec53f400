/*
 * Delivers PushFetchTask results on the thread whose Looper created it. It clears the task's
 * request, then passes what and obj to the listener.
 */
package me.garsavio.GarsavioYunqi.PushNotification;

import android.os.Handler;
import android.os.Message;

final class FetchHandler extends Handler {
	private final PushFetchTask task;

	FetchHandler(PushFetchTask pushfetchtask) {
		this.task = pushfetchtask;
	}

	@Override
	public final void handleMessage(Message message) {
	    this.task.request = null;
		this.task.listener.onPushResult(message.what, (String)message.obj);
	}
}
