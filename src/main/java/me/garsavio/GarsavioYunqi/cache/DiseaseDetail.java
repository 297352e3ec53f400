/*
 * Record of a disease, set only through fromJson and read through getters. It is Serializable, so
 * the whole object can be passed on as one value.
 */
package me.garsavio.GarsavioYunqi.cache;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A disease from the outside disease library, known by its code (id).
 */
public final class DiseaseDetail implements Serializable {
    private String id;
    private String name;
    private String alias;
    private String intro;

    /**
     * id and name are required.
     */
    public static DiseaseDetail fromJson(JSONObject json) throws JSONException {
        DiseaseDetail detail = new DiseaseDetail();
        // getString throws JSONException when id or name is missing, and the caller has to handle
        // it. alias and intro fall back to "" instead.
        detail.id = json.getString("id");
        detail.name = json.getString("name");
        detail.alias = json.optString("alias");
        detail.intro = json.optString("intro");
        return detail;
    }

    public final String getId() { return id; }
    public final String getName() { return name; }
    public final String getAlias() { return alias; }
    public final String getIntro() { return intro; }
}
