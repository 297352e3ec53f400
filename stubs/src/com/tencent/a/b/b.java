// Stand-in for the Tencent OAuth SDK's token (obfuscated name b): the token and its secret as
// parsed from a token response, and the whole response.
package com.tencent.a.b;

public class b {
    public String token;
    public String tokenSecret;
    public String response;

    public void a(String token) {
        this.token = token;
    }

    public void b(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }

    public void d(String response) {
        this.response = response;
    }
}
