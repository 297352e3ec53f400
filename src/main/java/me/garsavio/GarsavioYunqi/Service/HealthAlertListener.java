/*
 * Handles the answer to an alert pull. On success it clears the failure counter, turns a push with
 * content into a follow-up handler message or a direct notification by pushType, then schedules
 * the next pull and stops the service. On failure it applies a two-step backoff.
 */
package me.garsavio.GarsavioYunqi.Service;

import android.os.Message;
import android.text.TextUtils;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.PushAlert;

final class HealthAlertListener
  implements RequestCallback
{
  final HealthAlertHandler handler;

  HealthAlertListener(HealthAlertHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onFailure(Request request, Exception exception)
  {
    try
    {
      // Alternates between delays: a first failure waits 300000 and sets the counter to 1; the
      // next waits 3600000 and resets it to 0, so the cycle repeats.
      if (this.handler.service.failedNewsCount > 0)
      {
        this.handler.service.failedNewsCount = 0;
        this.handler.service.scheduleNextPull(3600000L);
      }
      else
      {
        HealthAlertPullService pullService = this.handler.service;
        pullService.failedNewsCount = pullService.failedNewsCount + 1;
        this.handler.service.scheduleNextPull(300000L);
      }
    }
    catch (Exception e)
    {
      // ignored; the service is stopped below anyway
    }
    this.handler.service.stopSelf();
  }

  @Override
  public final void onSuccess(Request request, Response response)
  {
    PushAlert pushAlert = (PushAlert)response.getData();
    this.handler.service.failedNewsCount = 0;
    // Empty content shows nothing, but the next pull is still scheduled.
    if (!TextUtils.isEmpty(pushAlert.content))
    {
      if ("NEWS".equals(pushAlert.pushType))
      {
        // A targetId of 0 drops NEWS, HEALTH_INFO and SHORT_NEWS pushes silently.
        if (pushAlert.targetId != 0)
        {
          Message message = new Message();
          message.what = 999;
          AlertMessage alertMessage = new AlertMessage();
          alertMessage.alertId = pushAlert.targetId;
          // retryCount starts at 0 so the detail listeners allow three retries.
          alertMessage.retryCount = 0;
          message.obj = alertMessage;
          this.handler.service.handler.sendMessage(message);
        }
      }
      else if ("HEALTH_INFO".equals(pushAlert.pushType))
      {
        if (pushAlert.targetId != 0)
        {
          Message message = new Message();
          message.what = 1000;
          AlertMessage alertMessage = new AlertMessage();
          alertMessage.alertId = pushAlert.targetId;
          alertMessage.retryCount = 0;
          message.obj = alertMessage;
          this.handler.service.handler.sendMessage(message);
        }
      }
      else if ("SHORT_NEWS".equals(pushAlert.pushType))
      {
        if (pushAlert.targetId != 0)
        {
          Message message = new Message();
          message.what = 888;
          AlertMessage alertMessage = new AlertMessage();
          alertMessage.alertId = pushAlert.targetId;
          alertMessage.title = pushAlert.title;
          // For SHORT_NEWS the content is carried as the url shown by code 888.
          alertMessage.url = pushAlert.content;
          alertMessage.retryCount = 0;
          message.obj = alertMessage;
          this.handler.service.handler.sendMessage(message);
        }
      }
      else
      {
        // Any other pushType, including null, is shown directly from title and content.
        this.handler.service.showAlertNotification(pushAlert.title, pushAlert.content);
      }
    }
    // After any successful pull, the next one is scheduled at 7200000, twice the failure backoff's
    // longer delay.
    this.handler.service.scheduleNextPull(7200000L);
    this.handler.service.stopSelf();
  }
}
