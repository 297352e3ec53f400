/*
 * Result handler for removing the doctor from favorites. Success calls the activity's
 * onFavoriteRemoved. Failure closes dialog 7, the one opened by the delete click listeners, and
 * shows the delete_collect_fail text.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ClinicHomeDeleteCallback
  implements RequestCallback
{
  final ClinicHomeActivity activity;

  ClinicHomeDeleteCallback(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final void onFailure(Request request, Exception paramException)
  {
    this.activity.dismissDialog(7);
    Toast.makeText(this.activity, this.activity.getString(R.string.delete_collect_fail), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(Request request, Response response)
  {
    // This class does not close dialog 7 on success; it only calls onFavoriteRemoved.
    this.activity.onFavoriteRemoved();
  }
}
