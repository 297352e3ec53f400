/*
 * Opens a paid problem screen when a row in ClinicProblemsActivity's problem list is tapped.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.ProblemItem;

final class ClinicProblemsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ClinicProblemsActivity activity;

  ClinicProblemsItemClickListener(ClinicProblemsActivity paramClinicProblemsActivity)
  {
    this.activity = paramClinicProblemsActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View paramView, int paramInt, long paramLong)
  {
    // the list has a header row, so positions are shifted by one
    Object localObject = adapterView.getItemAtPosition(paramInt - 1);
    // Any tapped row that is not a ProblemItem does nothing, including a null item, since
    // instanceof is false for null.
    if ((localObject instanceof ProblemItem))
    {
      ProblemItem problemItem = (ProblemItem)localObject;
      ClinicProblemsActivity clinicProblemsActivity = this.activity;
      String str = problemItem.problemId;
      int i = this.activity.clinicId;
      boolean bool = problemItem.paid;
      // The item's problemId and the activity's clinicId are passed, with 0 and false as fixed
      // arguments.
      ActivityNavigator.startAskDoctorPaidProblemWithStatus(clinicProblemsActivity, str, i, 0, false);
    }
  }
}
