// Stand-in for the Weibo SDK's Weibo class: a is the base URL of the open API
// (Utility sends its requests to the garsavio.host setting when it is set).
package com.weibo.net;

public class Weibo {
    public static String a = "https://api.weibo.com/2/";
}
