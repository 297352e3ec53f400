// Stand-in for the WeChat SDK's API interface (obfuscated name e).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface e {
    // Registers the app id with WeChat.
    boolean a(String appId);

    // Whether WeChat is installed.
    boolean a();

    // Whether the installed WeChat supports the API.
    boolean b();

    // The API level the installed WeChat supports.
    int c();

    // Sends a request to WeChat; true when it was handed over.
    boolean a(j request);

    // Hands a response carried by an intent from WeChat to the handler; true when there was one.
    boolean a(Intent intent, f handler);
}
