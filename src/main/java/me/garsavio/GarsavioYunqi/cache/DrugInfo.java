/*
 * Holds one drug read from a JSON object by fromJson; the getters only return what it read, and
 * instances can be stored with Java serialization.
 */
package me.garsavio.GarsavioYunqi.cache;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A drug: its name, other names and what it treats.
 */
public final class DrugInfo implements Serializable {
    private String name;
    private String alias;
    private String effect;

    /**
     * name is required.
     */
    public static DrugInfo fromJson(JSONObject json) throws JSONException {
        DrugInfo drug = new DrugInfo();
        // getString throws JSONException when "name" is missing, while optString leaves alias and
        // effect as empty strings when they are absent.
        drug.name = json.getString("name");
        drug.alias = json.optString("alias");
        drug.effect = json.optString("effect");
        return drug;
    }

    public final String getName() { return name; }
    public final String getAlias() { return alias; }
    public final String getEffect() { return effect; }
}
