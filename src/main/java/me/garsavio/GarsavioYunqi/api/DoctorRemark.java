/*
 * Holds one remark and can turn it back into a JSON object string through toString.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A patient's remark on a doctor.
 */
public final class DoctorRemark {
    public int id;
    public double star;
    public String remark;
    public String time;

    /**
     * JSON in the keys of the server reply, so a list's toString() is a JSON array.
     */
    @Override
    public final String toString() {
        // If a put throws, as org.json does for a NaN or infinite star, the keys already put are
        // kept. A NaN star therefore yields only the "id" key.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("star", star);
            json.put("remark", remark);
            json.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
