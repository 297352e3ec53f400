/*
 * Holds one call time with its free flag and writes it back as JSON; InquiryDay re-reads this text
 * when it builds a day.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One phone-call time of an InquiryDay.
 */
public final class InquiryHour {
    public String time;
    public boolean available;

    /**
     * JSON in the keys of the server reply (available as 1 or 0).
     */
    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            // Example: time "9:00" with available true gives {"time":"9:00","available":1}.
            json.put("available", available ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
