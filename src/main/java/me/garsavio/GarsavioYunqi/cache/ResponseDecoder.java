/*
 * Wraps text as the Base64 of its UTF-8 bytes and unwraps it again; encode and decode are
 * inverses, so "hi" becomes "aGk=" and back.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * The wrapping of JSON that the app and its servers pass in a single field (the push body, the
 * payment "info" parameter): the UTF-8 text in Base64.
 */
public final class ResponseDecoder {
    /**
     * NO_WRAP keeps the output on one line. Every Java runtime supports UTF-8, so the checked
     * exception is only rethrown unchecked.
     */
    public static String encode(String text) {
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String data) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and that exception
            // reaches the caller.
            return new String(Base64.decode(data, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
