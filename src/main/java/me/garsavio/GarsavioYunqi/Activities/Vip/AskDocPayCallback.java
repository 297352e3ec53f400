/*
 * Handles the reply to the doctor-pay request for AskChoosedDocPayActivity. A non-null
 * AskDocPayData is copied into the activity's balance, price and problemId fields. Its notice goes
 * to the static setNotice, progress dialog 35122 is closed and access$900 runs on the activity. A
 * failure, or a null payload, closes the same dialog and shows a toast instead.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.AskDocPayData;
import me.garsavio.YunqiApp.R;

final class AskDocPayCallback
  implements RequestCallback
{
  final AskChoosedDocPayActivity activity;

  AskDocPayCallback(AskChoosedDocPayActivity paramAskChoosedDocPayActivity)
  {
    this.activity = paramAskChoosedDocPayActivity;
  }

  @Override
  public final void onFailure(Request paramRequest, Exception paramException)
  {
    try
    {
      // Closing the dialog is wrapped so that a dialog id that is not showing cannot stop the
      // toast below from appearing.
      this.activity.dismissDialog(35122);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      // the dialog was not shown
    }
    // A null exception, as passed from onSuccess for an empty payload, gets the generic
    // default_network_error text; otherwise the exception's toString is shown. Duration 0 is
    // Toast.LENGTH_SHORT.
    if (paramException == null)
      Toast.makeText(this.activity, R.string.default_network_error, 0).show();
    else
      Toast.makeText(this.activity, paramException.toString(), 0).show();
  }

  @Override
  public final void onSuccess(Request paramRequest, Response paramResponse)
  {
    AskDocPayData localAskDocPayData = (AskDocPayData)paramResponse.getData();
    // A missing payload takes the failure path, so no activity field is changed.
    if (localAskDocPayData == null)
    {
      onFailure(paramRequest, null);
      return;
    }
    // All three fields and the notice are written before the dialog closes and access$900 runs.
    this.activity.balance = localAskDocPayData.balance;
    this.activity.price = localAskDocPayData.price;
    this.activity.problemId = localAskDocPayData.problemId;
    AskChoosedDocPayActivity.setNotice(localAskDocPayData.notice);
    try
    {
      this.activity.dismissDialog(35122);
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
      // the dialog was not shown
    }
    AskChoosedDocPayActivity.access$900(this.activity);
  }
}
