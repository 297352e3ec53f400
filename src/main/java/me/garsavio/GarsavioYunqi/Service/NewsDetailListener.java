/*
 * Receives the article fetched for a NEWS alert and shows it, retrying through handler code 999
 * when the fetch fails or returns null.
 */
package me.garsavio.GarsavioYunqi.Service;

import android.os.Message;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.ArticleItem;

final class NewsDetailListener
  implements RequestCallback
{
  final HealthAlertHandler handler;
  private final Message message;

  NewsDetailListener(HealthAlertHandler handler, Message message)
  {
    this.handler = handler;
    this.message = message;
  }

  @Override
  public final void onFailure(Request request, Exception exception)
  {
    AlertMessage alertMessage = (AlertMessage)this.message.obj;
    // retryCount lives on the shared AlertMessage, so failures 1 to 3 re-post 999 and the fourth
    // stops retrying.
    alertMessage.retryCount++;
    if (alertMessage.retryCount <= 3)
    {
      Message retryMessage = new Message();
      retryMessage.what = 999;
      retryMessage.obj = alertMessage;
      this.handler.service.handler.sendMessage(retryMessage);
      // stopSelf runs only when a retry is posted.
      this.handler.service.stopSelf();
    }
  }

  @Override
  public final void onSuccess(Request request, Response response)
  {
    ArticleItem articleItem = (ArticleItem)response.getData();
    if (articleItem == null)
    {
      // Null data is handled as a failure and consumes one retry.
      onFailure(request, null);
      return;
    }
    this.handler.service.showNewsNotification(articleItem);
    this.handler.service.stopSelf();
  }
}
