// Stand-in for the WeChat SDK's API factory (obfuscated name n). The API it makes reports WeChat
// as not installed: nothing can be registered or sent. A response intent is still handed to the
// handler when it carries the SDK's error-code extra.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class n {
    static final String ERROR_CODE_EXTRA = "_wxapi_baseresp_errcode";

    private n() {
    }

    public static e a(Context context, String appId) {
        return new NotInstalledApi();
    }

    private static final class NotInstalledApi implements e {
        public boolean a(String appId) {
            return false;
        }

        public boolean a() {
            return false;
        }

        public boolean b() {
            return false;
        }

        public int c() {
            return 0;
        }

        public boolean a(j request) {
            return false;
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
