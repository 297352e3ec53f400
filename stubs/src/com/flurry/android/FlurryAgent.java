// Stand-in for the Flurry analytics SDK's FlurryAgent: events are only written to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    // No-argument setup call made at start-up; nothing to set up here.
    public static void a() {
        Log.d(TAG, "setup");
    }

    public static void logEvent(String event) {
        Log.d(TAG, event);
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.d(TAG, event + " " + params);
    }

    // Sets the user id sent with later events.
    public static void setUserId(String userId) {
        Log.d(TAG, "user " + userId);
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, "end session");
    }
}
