// Stand-in for the WeChat SDK's WXWebpageObject: a web page to share, given by its URL.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}
