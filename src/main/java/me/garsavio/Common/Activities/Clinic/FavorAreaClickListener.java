/*
 * Handles a click on the review count area. It opens the doctor comment detail with the loaded
 * detail, the link info built in showDoctorInfo, the activity's autoAsk flag read at click time,
 * and false.
 */
package me.garsavio.Common.Activities.Clinic;

import android.view.View;

import me.garsavio.GarsavioYunqi.adapter.DoctorLinkInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class FavorAreaClickListener implements android.view.View.OnClickListener
{

    FavorAreaClickListener(DoctorClinicHomeActivity activity, DoctorLinkInfo doctorlinkinfo)
    {
        this.activity = activity;
        orderInfo = doctorlinkinfo;
    }

    @Override
    public final void onClick(View view)
    {
        ActivityNavigator.startClinicDoctorCommentDetail(activity, activity.doctorInfo, orderInfo, activity.autoAsk, false);
    }

    final DoctorClinicHomeActivity activity;
    private final DoctorLinkInfo orderInfo;
}
