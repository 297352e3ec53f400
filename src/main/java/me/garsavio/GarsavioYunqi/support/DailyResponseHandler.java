/*
 * Handles the daily request's result. On data it syncs the account and token into LoginSession,
 * caches the JSON, stores the survey, resets the retry count and checks for an app update. On
 * failure or null data it schedules a delayed retry.
 */
package me.garsavio.GarsavioYunqi.support;

import android.text.TextUtils;

import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.DailyData;
import me.garsavio.GarsavioYunqi.update.AppUpdater;

final class DailyResponseHandler implements RequestCallback {

    private final int retryCount;

    final DailyRequestManager manager;

    DailyResponseHandler(DailyRequestManager manager, int retryCount) {
        this.manager = manager;
        this.retryCount = retryCount;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        Thread thread = new Thread(new RetryScheduler(this, retryCount));
        // The thread is built every time but started only for counts 0 to 3. A run of failures
        // that starts at 0 therefore gets four retries: the counts go 1, 2, 3, 4, and the failure
        // at 4 schedules nothing.
        if (retryCount < 4) {
            thread.start();
        }
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        DailyData dailyData = (DailyData) response.getData();
        if (dailyData == null) {
            // Null data goes down the failure path with a null exception. The count is also
            // written as retryCount + 1, the same value RetryTask writes later.
            onFailure(request, null);
            PreferenceStore.getInstance(DailyRequestManager.context).setRequestDailyDataCount(retryCount + 1);
        } else {
            if (!dailyData.account.equals(LoginSession.getInstance(DailyRequestManager.context).getAccount())) {
                LoginSession.getInstance(DailyRequestManager.context).setAccount(dailyData.account);
            }
            // An empty token from the server never overwrites the stored one.
            if (!TextUtils.isEmpty(dailyData.tokenInfo.token) && !dailyData.tokenInfo.token.equals(LoginSession.getInstance(DailyRequestManager.context).getToken())) {
                LoginSession.getInstance(DailyRequestManager.context).setToken(dailyData.tokenInfo.token);
            }
            DailyRequestManager.prefs.edit().putString("daily_request", dailyData.toString()).commit();
            SurveyStore.getInstance(DailyRequestManager.context).setSurvey(dailyData.survey);
            PreferenceStore.getInstance(DailyRequestManager.context).setRequestDailyDataCount(0);
            AppUpdater.getInstance(DailyRequestManager.context).check(dailyData.latestVersion, dailyData.updateUrl);
        }
        // Reached for both null and non-null data, but not when the request fails.
        DailyRequestManager.requestQueue.finish();
    }
}
