/*
 * Click handler for a problem row's portrait. It opens the doctor's home page through UrlRouter,
 * passing the doctor id and the URL-encoded doctor name as query parameters, and does nothing when
 * the problem has no doctor id.
 */
package me.garsavio.Common.clinic;

import android.text.TextUtils;
import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.GarsavioYunqi.api.ProblemItem;

final class DoctorClickListener
    implements android.view.View.OnClickListener
{

    final ClinicProblemAdapter adapter;
    private final ProblemItem problem;

    DoctorClickListener(ClinicProblemAdapter adapter1, ProblemItem problem)
    {
        adapter = adapter1;
        this.problem = problem;
    }

    public final void onClick(View view)
    {
        String url;
        if (!TextUtils.isEmpty(problem.doctorId))
        {
            // Example: doctorId "12" and name "A B" give ...?a4=12&a5=A+B, because URLEncoder uses
            // form encoding and turns spaces into plus signs.
            url = String.format("garsavio://common/clinic/doctor/home/?%s=%s&%s=%s",
            		new Object[] {
                    "a4", problem.doctorId,
                    "a5", URLEncoder.encode(problem.doctorName)
                });
            UrlRouter.openUrl(view.getContext(), url);
        }
    }
}
