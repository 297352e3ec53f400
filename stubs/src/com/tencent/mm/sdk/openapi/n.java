// Stand-in for the WeChat SDK's API factory (obfuscated name n). The API it makes acts as an
// installed WeChat that supports the API and timeline sharing: it takes every send-message request
// the app sends and keeps it in the static list SENT, where a test can read it. A response intent
// is handed to the handler when it carries the SDK's error-code extra.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class n {
    static final String ERROR_CODE_EXTRA = "_wxapi_baseresp_errcode";
    /** The API level of the installed WeChat, above the first level that shares to the timeline. */
    static final int API_LEVEL = 0x21030001;
    /** Every request WeChat took, in order. */
    public static final List<j> SENT = new CopyOnWriteArrayList<j>();

    private n() {
    }

    /**
     * The context and app id are ignored in this stub, unlike the WeChat SDK, whose API uses the
     * context to look up the installed WeChat app.
     */
    public static e a(Context context, String appId) {
        return new InstalledApi();
    }

    private static final class InstalledApi implements e {
        public boolean a(String appId) {
            return true;
        }

        public boolean a() {
            return true;
        }

        public boolean b() {
            return true;
        }

        public int c() {
            return API_LEVEL;
        }

        public boolean a(j request) {
            SENT.add(request);
            return true;
        }

        public boolean a(Intent intent, f handler) {
            if (intent == null || !intent.hasExtra(ERROR_CODE_EXTRA))
                return false;
            b response = new b();
            response.a = intent.getIntExtra(ERROR_CODE_EXTRA, 0);
            handler.a(response);
            return true;
        }
    }
}
