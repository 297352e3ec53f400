/*
 * Singleton that fetches the daily data at most once per calendar day. It compares the
 * "refreshed_data" date in the cached "daily_request" JSON with today's date string; if they
 * differ, or the field is missing, it sends a DailyRequest on a lazily created PullTask. The
 * request carries a DailyResponseHandler holding the stored retry count. Preferences, queue and
 * context are static so that the handler and retry classes can reach them.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URLDecoder;

import me.garsavio.GarsavioYunqi.cache.DateHelper;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.GarsavioYunqi.api.DailyRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class DailyRequestManager {
    private static DailyRequestManager instance;
    static SharedPreferences prefs;
    static PullTask requestQueue;

    static {
        instance = null;
    }

    static Context context;

    private DailyRequestManager(Context context) {
        // The context field is static, so the first instance's context serves the whole process,
        // and getInstance ignores later arguments.
        this.context = context;
        prefs = context.getSharedPreferences("daily_request_manager", 0);
    }

    public static DailyRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new DailyRequestManager(context);
        }
        return instance;
    }

    public static boolean isDataStale() {
        try {
            // When the field is missing, getString throws and this method returns false, while
            // refreshDaily treats the same case as stale and sends a request.
            return !URLDecoder.decode(loadCachedDaily().getString("refreshed_data")).equals(DateHelper.getTodayDateString());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return false;
    }

    public static JSONObject loadCachedDaily() {
        JSONObject jsonObject;
        try {
            // A missing or unparsable stored value yields an empty object rather than null.
            jsonObject = new JSONObject(prefs.getString("daily_request", ""));
        } catch (JSONException exception) {
            exception.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public final void refreshDaily() {
        int requestDailyDataCount = PreferenceStore.getInstance(context).getRequestDailyDataCount();
        try {
            if (URLDecoder.decode(loadCachedDaily().getString("refreshed_data")).equals(DateHelper.getTodayDateString())) {
                return;
            }
        } catch (JSONException exception) {
        }
        if (requestQueue == null) {
            requestQueue = new PullTask(context);
        }
        DailyRequest request = new DailyRequest(new DailyResponseHandler(this, requestDailyDataCount));
        requestQueue.sendRequest(request);
    }
}
