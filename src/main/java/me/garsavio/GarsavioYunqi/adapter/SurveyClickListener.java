/*
 * Acts on a tap of the survey row according to the adapter's surveyType, read at tap time. Type 2
 * opens the suggestion screen. Type 1 with a non-empty survey url opens that url and then clears
 * the stored survey. Any other case does nothing.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.support.SurveyStore;

final class SurveyClickListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;

    SurveyClickListener(ProblemListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.surveyType == 2) {  //---open suggestion
            ActivityNavigator.startSuggestion((Activity) adapter.context, 1, 56269);
        } else if (adapter.surveyType == 1 && adapter.surveyInfo != null && !TextUtils.isEmpty(adapter.surveyInfo.url)) {   //---open webpage
            String deviceId = DeviceInfo.getInstance(adapter.context).getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                // An empty device id is sent as the literal 'empty' so the parameter always has a
                // value.
                deviceId = "empty";
            }

            // The query is appended directly to the url starting with '?'. For device id abc it is
            // '?device_id=abc&platform=android'.
            String params = String.format("?device_id=%s&platform=android", deviceId);
            String url = adapter.surveyInfo.url + params;
            CameraNavigator.openUrl(adapter.context, url);
            SurveyStore.getInstance(adapter.context).clearSurvey();
        }
    }
}
