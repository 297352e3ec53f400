/*
 * Handles clicks on clinic entries in IndexActivity2. It logs the clinic's name as a ClickClinic
 * analytics event, then navigates according to the clinic number.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioYunqi.api.ClinicInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class Index2ClinicClickListener implements View.OnClickListener {

    Index2ClinicClickListener(IndexActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // Every view given this listener must carry a ClinicInfo as its tag, because the cast and
        // the name lookup below depend on it.
        final ClinicInfo clinicTag = (ClinicInfo) v.getTag();

        HashMap<String, String> flurryMap = new HashMap<String, String>();
        flurryMap.put("name", clinicTag.clinicName);
        FlurryAgent.logEvent("ClickClinic", flurryMap);
        // 2号诊所打开主页面，其余进入诊所问题列表
        if (clinicTag.clinicNo != 2) {
            ActivityNavigator.startClinicProblems(activity, clinicTag);
        } else {
            UrlRouter.openUrl(activity, "garsavio://yuer/main/");
        }

    }

    final IndexActivity2 activity;
}
