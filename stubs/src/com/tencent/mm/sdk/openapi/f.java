// Stand-in for the WeChat SDK's event handler interface (obfuscated name f): a() receives a
// request from WeChat, a(b) the response to a request sent by the app.
package com.tencent.mm.sdk.openapi;

public interface f {
    void a();

    void a(b response);
}
