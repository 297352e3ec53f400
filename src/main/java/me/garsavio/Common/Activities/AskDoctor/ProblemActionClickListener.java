/*
 * Handles a click on an action button of the others' problem detail screen, and the branch is
 * fixed at construction. Type 2 opens the suggestion screen. Type 1 opens the survey url with the
 * device id and platform appended, then clears the stored survey. Any other type does nothing.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.support.SurveyStore;

final class ProblemActionClickListener implements android.view.View.OnClickListener
{

    ProblemActionClickListener(OthersProblemDetailActivity activity, int i, SurveyInfo surveyinfo)
    {
        this.activity = activity;
        actionType = i;
        consultInfo = surveyinfo;
    }

    @Override
    public final void onClick(View view)
    {
        if(actionType == 2)
        {
            ActivityNavigator.startSuggestion(activity, 1, 0xdbcd);
            return;
        }
        // Type 1 needs a survey that has a non-empty url; otherwise the click is ignored.
        if(actionType == 1 && consultInfo != null && !TextUtils.isEmpty(consultInfo.url))
        {
            String deviceId = DeviceInfo.getInstance(activity).getDeviceId();
            String query = "?device_id=%s&platform=android";
            Object args[] = new Object[1];
            String deviceParam = deviceId;
            // An empty or null device id is sent as the literal "empty", so the query is always
            // complete, for example "?device_id=empty&platform=android".
            if(TextUtils.isEmpty(deviceParam))
                deviceParam = "empty";
            args[0] = deviceParam;
            query = String.format(query, args);
            // The url gets "?device_id=<id>&platform=android" appended. The stored survey is
            // cleared only after the screen is opened.
            CameraNavigator.openUrl(activity, (new StringBuilder(String.valueOf(consultInfo.url))).append(query).toString());
            SurveyStore.getInstance(activity).clearSurvey();
        }
    }

    final OthersProblemDetailActivity activity;
    /**
     * Selects the branch in onClick; any value other than 1 or 2 makes every click a no-op.
     */
    private final int actionType;
    private final SurveyInfo consultInfo;
}
