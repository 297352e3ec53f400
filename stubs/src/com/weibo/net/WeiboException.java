// Stand-in for the Weibo SDK's WeiboException: a failed API call or an unreadable answer.
package com.weibo.net;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }

    public WeiboException(Throwable cause) {
        super(cause);
    }
}
