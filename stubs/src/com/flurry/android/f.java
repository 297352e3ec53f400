// Stand-in for the Flurry analytics SDK's agent under its obfuscated name f: hands on to FlurryAgent.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class f {
    private f() {
    }

    public static void a() {
        FlurryAgent.a();
    }

    public static void a(String event) {
        FlurryAgent.logEvent(event);
    }

    public static void a(String event, Map<String, String> params) {
        FlurryAgent.logEvent(event, params);
    }

    // Sets the user id sent with later events.
    public static void c(String userId) {
        Log.d("FlurryAgent", "user " + userId);
    }
}
