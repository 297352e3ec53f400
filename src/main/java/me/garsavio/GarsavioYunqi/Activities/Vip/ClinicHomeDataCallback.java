/*
 * Receives the doctor detail for ClinicHomeActivity. A DoctorDetail payload closes dialog 4, is
 * stored in the activity's doctorDetail field, and then access$1400 is called. A failure or a null
 * payload closes the dialog, shows a toast and finishes the activity, so a failed load leaves the
 * screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.DoctorDetail;
import me.garsavio.YunqiApp.R;

final class ClinicHomeDataCallback
  implements RequestCallback
{
  final ClinicHomeActivity activity;

  ClinicHomeDataCallback(ClinicHomeActivity clinicHomeActivity)
  {
    this.activity = clinicHomeActivity;
  }

  @Override
  public final void onFailure(Request request, Exception paramException)
  {
    try
    {
      this.activity.dismissDialog(4);
    }
    catch (IllegalArgumentException illegalArgumentException)
    {
      // the dialog was not shown
    }
    if (paramException != null)
      Toast.makeText(this.activity, paramException.toString(), Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    // Finishing after the toast keeps the message visible while the screen closes.
    this.activity.finish();
  }

  @Override
  public final void onSuccess(Request request, Response paramResponse)
  {
    DoctorDetail localDoctorDetail = (DoctorDetail)paramResponse.getData();
    if (localDoctorDetail == null)
    {
      // Passing a null exception selects the default_network_error toast in onFailure.
      onFailure(request, null);
      return;
    }
    try
    {
      this.activity.dismissDialog(4);
    }
    catch (IllegalArgumentException illegalArgumentException)
    {
      // the dialog was not shown
    }
    // The assignment happens before access$1400. The busy and ask listeners read doctorDetail
    // later, at event time.
    this.activity.doctorDetail = localDoctorDetail;
    ClinicHomeActivity.access$1400(this.activity);
  }
}
