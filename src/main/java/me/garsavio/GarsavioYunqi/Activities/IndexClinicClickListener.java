/*
 * Handles clinic taps on IndexActivity, choosing the action from the activity's quickPassType.
 * Mode 0 logs the click and opens the clinic's problem list. Mode 1 shows a progress dialog, sends
 * a problem-creation request and leaves the rest to ClinicRequestCallback. Mode 2 closes the
 * activity and opens the clinic's doctor list for a phone consultation. Any other value does
 * nothing.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicDoctorListActivity;
import me.garsavio.GarsavioYunqi.api.ClinicInfo;
import me.garsavio.GarsavioYunqi.api.CreateProblemRequest;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class IndexClinicClickListener implements View.OnClickListener {
    
    IndexClinicClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        final ClinicInfo clinicTag = (ClinicInfo) v.getTag();
       
        // Only mode 0 logs the ClickClinic analytics event.
        if (activity.quickPassType == 0) {
            HashMap<String, String> flurryMap = new HashMap<String, String>();
            flurryMap.put("name", clinicTag.clinicName);
            FlurryAgent.logEvent("ClickClinic", flurryMap);
            
            ActivityNavigator.startClinicProblems(activity, clinicTag);
        } else if (activity.quickPassType == 1) {
            // 先创建问题，成功后进入问题页面
            activity.showDialog(1);
            // The request carries empty text and an empty list. Dialog 1, shown just before, is
            // dismissed by ClinicRequestCallback after either success or failure.
            CreateProblemRequest request = new CreateProblemRequest("", clinicTag.clinicNo, true, null,
                    "n", new ArrayList(), new ClinicRequestCallback(this, clinicTag));
            activity.getScheduler().sendRequest(request);
        } else if (activity.quickPassType == 2) {
            // 电话问诊免登陆问进入的页面
            activity.finish();
            Intent intent = new Intent(activity, ClinicDoctorListActivity.class);
            // The clinic number travels as a String extra built by concatenation: clinic 5 is sent
            // as "5".
            intent.putExtra("clinic_no", "" + clinicTag.clinicNo);
            intent.putExtra("clinic_name", clinicTag.clinicName);
            intent.putExtra("askViaPhone", true);
            intent.putExtra("quickPass", true);
            activity.startActivity(intent);
        }
    }
    
    final IndexActivity activity;
}
