/*
 * Result handler for adding the doctor to favorites. Success hands control to the activity's
 * onFavoriteAdded. Failure closes dialog 6, the one opened by the collect click listeners, and
 * shows the collect_failure text.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ClinicHomeCollectCallback
  implements RequestCallback
{
  final ClinicHomeActivity activity;

  ClinicHomeCollectCallback(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final void onFailure(Request request, Exception paramException)
  {
    this.activity.dismissDialog(6);
    Toast.makeText(this.activity, this.activity.getString(R.string.collect_failure), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(Request request, Response response)
  {
    // This class does not close dialog 6 on success; it only calls onFavoriteAdded.
    this.activity.onFavoriteAdded();
  }
}
