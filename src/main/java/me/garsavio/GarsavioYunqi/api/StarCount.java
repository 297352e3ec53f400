/*
 * Pairs a star value, which may be fractional, with its remark count, and writes itself back out
 * as JSON.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How many remarks gave a doctor this many stars.
 */
public final class StarCount {
    public double star;
    public int number;

    /**
     * JSON in the keys of the server reply, so a list's toString() is a JSON array.
     */
    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        try {
            // Because star is a double, a NaN or infinite value makes put throw. The error is then
            // printed, and the returned string keeps only what was put before it.
            json.put("star", star);
            json.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
