/*
 * Record of a checkup's explanatory sections, filled only by fromJson from snake_case keys and
 * read through getters. It implements Serializable, so the whole record can be passed on as one
 * value.
 */
package me.garsavio.GarsavioYunqi.cache;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A checkup explanation: its name, other names and the sections of its detail page. Not
 * model.DiseaseInfo (a disease) nor api.DiseaseInfo (a similar-content section).
 */
public final class DiseaseInfo implements Serializable {
    private String name;
    private String alias;
    private String intro;
    private String normalValue;
    private String clinicalSignificance;
    private String precautions;
    private String examProcess;

    /**
     * name is required; a missing section is empty.
     */
    public static DiseaseInfo fromJson(JSONObject json) throws JSONException {
        DiseaseInfo info = new DiseaseInfo();
        // Only a missing name throws. The other six keys use optString and give "", so a sparse
        // reply still builds an object.
        info.name = json.getString("name");
        info.alias = json.optString("alias");
        info.intro = json.optString("intro");
        // The JSON keys are snake_case and the fields camelCase: normal_value,
        // clinical_significance and exam_process feed the getters of the matching names.
        info.normalValue = json.optString("normal_value");
        info.clinicalSignificance = json.optString("clinical_significance");
        info.precautions = json.optString("precautions");
        info.examProcess = json.optString("exam_process");
        return info;
    }

    public final String getName() { return name; }
    public final String getAlias() { return alias; }
    public final String getIntro() { return intro; }
    public final String getNormalValue() { return normalValue; }
    public final String getClinicalSignificance() { return clinicalSignificance; }
    public final String getPrecautions() { return precautions; }
    public final String getExamProcess() { return examProcess; }
}
