// Stand-in for the Tencent OAuth SDK's Base64 encoder (obfuscated name a_2).
package com.tencent.a.c;

import android.util.Base64;

public final class a_2 {
    public static byte[] a(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
