/*
 * Handles a click on the reply count area. It opens the doctor's problem list with the activity's
 * current id and name, plus the link id and the source id that showDoctorInfo stored in the link
 * info's imageUrl.
 */
package me.garsavio.Common.Activities.Clinic;

import android.view.View;

import me.garsavio.GarsavioYunqi.adapter.DoctorLinkInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ReplyAreaClickListener implements android.view.View.OnClickListener
{

    ReplyAreaClickListener(DoctorClinicHomeActivity activity, DoctorLinkInfo doctorlinkinfo)
    {
        this.activity = activity;
        orderInfo = doctorlinkinfo;
    }

    @Override
    public final void onClick(View view)
    {
        ActivityNavigator.startClinicDoctorProblems(activity, activity.doctorId, activity.doctorName, orderInfo.linkId, orderInfo.imageUrl);
    }

    final DoctorClinicHomeActivity activity;
    private final DoctorLinkInfo orderInfo;
}
