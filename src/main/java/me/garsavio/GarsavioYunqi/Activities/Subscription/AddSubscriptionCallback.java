/*
 * Handles the result of a subscribe request for the channel detail screen. Both outcomes first
 * close the dialog the activity manages under id 12309. A positive result is logged to Flurry,
 * announced by toast and followed by a reload of the channel info; an error or a negative result
 * only shows the failure toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.widget.Toast;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.SuccessResult;
import me.garsavio.YunqiApp.R;

final class AddSubscriptionCallback
  implements RequestCallback
{
  final ChannelInfoDetailActivity activity;

  AddSubscriptionCallback(ChannelInfoDetailActivity channelInfoDetailActivity)
  {
    this.activity = channelInfoDetailActivity;
  }

  @Override
  public final void onFailure(Request paramRequest, Exception paramException)
  {
    this.activity.dismissDialog(12309);
    Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_failure), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(Request paramRequest, Response response)
  {
    this.activity.dismissDialog(12309);
    // The response data is cast to SuccessResult, so the request this callback serves must produce
    // that type; only its success flag picks the branch.
    if (((SuccessResult)response.getData()).success)
    {
      HashMap hashMap = new HashMap();
      hashMap.put("title", this.activity.channelInfo.name);
      FlurryAgent.logEvent("Subscribe", hashMap);
      Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_success), Toast.LENGTH_SHORT).show();
      this.activity.loadChannelInfo();
      return;
    }
    Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_failure), Toast.LENGTH_SHORT).show();
  }
}
