/*
 * Holds one day of call hours and writes it back in the server's JSON form, nesting each hour's
 * own JSON under "hour".
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A day a doctor takes phone calls, with its hours (InquiryHour).
 */
public final class InquiryDay {
    public String date;
    public String weekday;
    public String dateStr;
    /**
     * Raw list; toString expects each element's toString to give a JSON object text, as
     * InquiryHour does.
     */
    public ArrayList hours = new ArrayList();

    /**
     * JSON in the keys of the server reply, so a list's toString() is a JSON array.
     */
    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        try {
            // A null field is left out, since org.json drops a key whose value is null.
            json.put("date", date);
            json.put("weekday", weekday);
            json.put("date_str", dateStr);
            JSONArray array = new JSONArray();
            for (int i = 0; i < hours.size(); i++)
                array.put(new JSONObject(hours.get(i).toString()));
            json.put("hour", array);
        } catch (JSONException e) {
            // A JSONException, such as one from an element whose text is not a JSON object, is
            // only logged. The keys put before it remain, so the result may lack "hour".
            e.printStackTrace();
        }
        return json.toString();
    }
}
