// Stand-in for the Weibo SDK's WeiboParameters: the request parameters, in the order added.
package com.weibo.net;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeiboParameters {
    final List<NameValuePair> pairs = new ArrayList<NameValuePair>();

    public void a(String name, String value) {
        pairs.add(new BasicNameValuePair(name, value));
    }
}
