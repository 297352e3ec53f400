// Stand-in for the Tencent OAuth SDK's encoder (obfuscated name d): OAuth percent-encoding of a
// value in UTF-8 (spaces as %20, '*' as %2A, '~' left as is); null encodes as "".
package com.tencent.a.c;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class d {
    public static String a(String value) {
        if (value == null)
            return "";
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
