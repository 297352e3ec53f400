// Stand-in for the Weibo SDK's Weibo class: a is the base URL of the open API.
package com.weibo.net;

public class Weibo {
    public static String a = "https://api.weibo.com/2/";
}
