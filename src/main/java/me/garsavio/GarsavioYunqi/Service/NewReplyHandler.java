/*
 * Starts a reply check when code 49838139 arrives, using the user name held on the service and the
 * timestamp cached in ReplyCache.
 */
package me.garsavio.GarsavioYunqi.Service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import me.garsavio.GarsavioYunqi.api.NewReplyRequest;
import me.garsavio.GarsavioYunqi.support.ReplyCache;

final class NewReplyHandler extends Handler
{
  final NewReplyPullService service;

  NewReplyHandler(NewReplyPullService service)
  {
    this.service = service;
  }

  @Override
  public final void handleMessage(Message message)
  {
    if (message.what == 49838139)
    {
      // The check time is recorded even when no user name is set; in that case no request is sent.
      NewReplyPullService.lastCheckTime = System.currentTimeMillis();
      if (!TextUtils.isEmpty(this.service.userName))
        this.service.getPullTask().sendRequest(new NewReplyRequest(this.service.userName, ReplyCache.getInstance(this.service).getTimeStamp(), new NewReplyListener(this)));
    }
  }
}
