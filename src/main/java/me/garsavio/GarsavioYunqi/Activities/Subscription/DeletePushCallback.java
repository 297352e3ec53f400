/*
 * Handles the result of a request that turns off push for a channel. Both outcomes first close the
 * dialog the activity manages under id 28693. A positive result toasts success, sets both switch
 * images to the off drawable and sets pushEnabled to false, so the two switch views and the flag
 * agree.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.SuccessResult;
import me.garsavio.YunqiApp.R;

final class DeletePushCallback
  implements RequestCallback
{
  final ChannelInfoDetailActivity activity;

  DeletePushCallback(ChannelInfoDetailActivity channelInfoDetailActivity)
  {
    this.activity = channelInfoDetailActivity;
  }

  @Override
  public final void onFailure(Request paramRequest, Exception paramException)
  {
    this.activity.dismissDialog(28693);
    Toast.makeText(this.activity, this.activity.getString(R.string.delete_push_failure), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(Request paramRequest, Response response)
  {
    this.activity.dismissDialog(28693);
    // The data must be a SuccessResult; a false success flag leaves the switches and pushEnabled
    // untouched and only toasts the failure.
    if (((SuccessResult)response.getData()).success)
    {
      Toast.makeText(this.activity, this.activity.getString(R.string.delete_push_success), Toast.LENGTH_SHORT).show();
      this.activity.noChannelSwitchImage.setImageResource(R.drawable.switch_off);
      this.activity.channelSwitchImage.setImageResource(R.drawable.switch_off);
      this.activity.pushEnabled = false;
      return;
    }
    Toast.makeText(this.activity, this.activity.getString(R.string.delete_push_failure), Toast.LENGTH_SHORT).show();
  }
}
