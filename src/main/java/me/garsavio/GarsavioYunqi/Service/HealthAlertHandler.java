/*
 * Dispatches the pull service's message codes on the handler's thread. 777 starts an alert pull.
 * 999 and 1000 fetch details for an alert id. 888 shows a notification straight from the message
 * and stops the service.
 */
package me.garsavio.GarsavioYunqi.Service;

import android.os.Handler;
import android.os.Message;

import me.garsavio.GarsavioYunqi.api.AlertPushRequest;
import me.garsavio.GarsavioYunqi.api.CmccPayDelayTask;
import me.garsavio.GarsavioYunqi.api.SubscriptionDetailRequest;

final class HealthAlertHandler extends Handler
{
  final HealthAlertPullService service;

  HealthAlertHandler(HealthAlertPullService service)
  {
    this.service = service;
  }

  @Override
  public final void handleMessage(Message message)
  {
    if (message.what == 777)
    {
      // The pull time is stamped before the request is sent, so it is recorded even if the request
      // later fails.
      HealthAlertPullService.lastPullTime = System.currentTimeMillis();
      this.service.getPullTask().sendRequest(new AlertPushRequest(new HealthAlertListener(this)));
    }
    else if (message.what == 999)
    {
      // Codes 999, 1000 and 888 require obj to be an AlertMessage; the detail listeners get the
      // original Message so that retries can reuse its AlertMessage.
      int alertId = ((AlertMessage)message.obj).alertId;
      this.service.getPullTask().sendRequest(new CmccPayDelayTask(alertId, new NewsDetailListener(this, message)));
    }
    else if (message.what == 1000)
    {
      int alertId = ((AlertMessage)message.obj).alertId;
      this.service.getPullTask().sendRequest(new SubscriptionDetailRequest(alertId, new HealthInfoDetailListener(this, message)));
    }
    else if (message.what == 888)
    {
      int alertId = ((AlertMessage)message.obj).alertId;
      String title = ((AlertMessage)message.obj).title;
      String url = ((AlertMessage)message.obj).url;
      // For 888 the url field holds the push content copied by HealthAlertListener.
      this.service.showTabNotification(title, url);
      this.service.stopSelf();
    }
  }
}
