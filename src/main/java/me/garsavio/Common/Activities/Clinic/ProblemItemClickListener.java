package me.garsavio.Common.Activities.Clinic;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class ProblemItemClickListener implements android.view.View.OnClickListener
{

    ProblemItemClickListener(DoctorClinicHomeActivity activity, int problemId)
    {
        this.activity = activity;
        this.problemId = problemId;
    }

    @Override
    public final void onClick(View view)
    {
        // Builds the others-problem detail route with a1 set to the problem id, so id 42 gives a
        // query of a1=42. The route is then handed to the router.
        String s = String.format((new StringBuilder("garsavio://")).append("common").append("/").append("problem").append("/").append("detail").append("/").append("others").append("/?%s=%s").toString(), new Object[] {
            "a1", Integer.valueOf(problemId)
        });
        UrlRouter.openUrl(activity, s);
    }

    final DoctorClinicHomeActivity activity;
    private final int problemId;
}
