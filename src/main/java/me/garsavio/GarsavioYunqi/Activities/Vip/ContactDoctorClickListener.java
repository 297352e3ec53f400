/*
 * Click handler that branches on the activity's survey type. Type 2 opens the suggestion screen.
 * Type 1 with a non-empty survey URL opens that URL through CameraNavigator.openUrl with device
 * and platform query parameters, then clears the stored survey. Any other type does nothing.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioYunqi.support.SurveyStore;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;

final class ContactDoctorClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    ContactDoctorClickListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.surveyType == 2) {
            ActivityNavigator.startSuggestion(this.activity, 1, 56269);
        } else if (this.activity.surveyType == 1 && this.activity.surveyInfo != null && !TextUtils.isEmpty(this.activity.surveyInfo.url)) {
            String device_id = DeviceInfo.getInstance(this.activity).getDeviceId();
            // Example: with survey url U and device id abc, the result is
            // U?device_id=abc&platform=android. A null or empty id is sent as the literal "empty".
            StringBuilder append = new StringBuilder(String.valueOf(this.activity.surveyInfo.url)).append(String.format("?device_id=%s&platform=android", new Object[] {TextUtils.isEmpty(device_id) ? "empty" : device_id}));
            CameraNavigator.openUrl(this.activity, append.toString());
            // Only the type 1 branch clears the survey; type 2 leaves the stored survey unchanged.
            SurveyStore.getInstance(this.activity).clearSurvey();
        }
    }
}
