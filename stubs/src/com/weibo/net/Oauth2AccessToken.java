// Stand-in for the Weibo SDK's Oauth2AccessToken: a() gives the access token.
package com.weibo.net;

public class Oauth2AccessToken {
    private final String token;

    public Oauth2AccessToken(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
