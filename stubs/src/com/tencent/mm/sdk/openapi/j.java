// Stand-in for the WeChat SDK's send-message request (obfuscated name j): transaction id a,
// message b, scene c_3 (0 a chat session, 1 the timeline).
package com.tencent.mm.sdk.openapi;

public class j {
    public String a;
    public WXMediaMessage b;
    public int c_3;
}
