/*
 * Handles the result of a reply check. It saves the server timestamp, counts posts whose reply
 * count ReplyCache reports as new, notifies with that count, and schedules the next check.
 * Failures use the same two-step backoff as the alert pull.
 */
package me.garsavio.GarsavioYunqi.Service;

import android.text.TextUtils;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.NewReplyResponse;
import me.garsavio.GarsavioYunqi.support.ReplyCache;
import me.garsavio.GarsavioYunqi.support.ReplyRecord;

final class NewReplyListener
  implements RequestCallback
{
  final NewReplyHandler handler;

  NewReplyListener(NewReplyHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onFailure(Request request, Exception exception)
  {
    try
    {
      // A first failure waits 300000 and sets the counter to 1; the next waits 3600000 and resets
      // it, so the pattern repeats.
      if (this.handler.service.failedReplyCount > 0)
      {
        this.handler.service.failedReplyCount = 0;
        this.handler.service.scheduleNextCheck(3600000L);
      }
      else
      {
        NewReplyPullService pullService = this.handler.service;
        pullService.failedReplyCount = pullService.failedReplyCount + 1;
        this.handler.service.scheduleNextCheck(300000L);
      }
      // stopSelf is inside the try, so an exception from scheduling skips it.
      this.handler.service.stopSelf();
    }
    catch (Exception e)
    {
      // ignored
    }
  }

  @Override
  public final void onSuccess(Request request, Response response)
  {
    int newReplyCount = 0;
    NewReplyResponse replyResponse = (NewReplyResponse)response.getData();
    this.handler.service.failedReplyCount = 0;
    // An empty timestamp keeps the previously cached one.
    if (!TextUtils.isEmpty(replyResponse.timeStamp))
      ReplyCache.getInstance(this.handler.service).setTimeStamp(replyResponse.timeStamp);
    if (replyResponse.replies.size() > 0)
    {
      for (ReplyRecord record : (ArrayList<ReplyRecord>)replyResponse.replies)
      {
        // recordReply decides whether a post counts. Example: three records with two returning
        // true notify with 2.
        if (ReplyCache.getInstance(this.handler.service).recordReply(record.postId, record.replyCount))
        {
          newReplyCount++;
          int postId = record.postId;
        }
      }
    }
    if (newReplyCount > 0)
      NewReplyPullService.notifyReplied(this.handler.service, newReplyCount);
    // Every successful check schedules the next one at 3600000, whether or not replies were found.
    this.handler.service.scheduleNextCheck(3600000L);
    this.handler.service.stopSelf();
  }
}
