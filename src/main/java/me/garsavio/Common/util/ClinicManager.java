/*
 * Keeps the clinic list in one shared instance and looks up welcome text by clinic number. The
 * list is read once, on the first getInstance call, from the "clinic_list" array of the cached
 * daily JSON, with each text field URL-decoded. Later calls reuse that list whatever Context they
 * pass. If the JSON cannot be parsed, the built-in default list is used instead.
 */
package me.garsavio.Common.util;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.data.DefaultClinics;
import me.garsavio.GarsavioYunqi.api.ClinicInfo;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClinicManager {
    private static ClinicManager instance = null;
    private ArrayList clinics = null;

    private ClinicManager(Context context) {
        this.clinics = loadClinics(context);
    }

    public static ClinicManager getInstance(Context context) {
        if (instance == null) {
            instance = new ClinicManager(context);
        }
        return instance;
    }

    private static ArrayList loadClinics(Context context) {
        ArrayList arrayList = new ArrayList();
        try {
            DailyRequestManager.getInstance(context);
            JSONArray jSONArray = DailyRequestManager.loadCachedDaily().getJSONArray("clinic_list");
            // Every entry must have all five keys. One bad entry throws, and the whole list,
            // including entries already read, is replaced by the defaults.
            for (int index = 0; index < jSONArray.length(); index++) {
                JSONObject jSONObject = jSONArray.getJSONObject(index);
                ClinicInfo clinicInfo = new ClinicInfo();
                clinicInfo.clinicNo = jSONObject.getInt("clinic_no");
                clinicInfo.clinicName = URLDecoder.decode(jSONObject.getString("clinic_name"));
                clinicInfo.freeQuotaInfo = URLDecoder.decode(jSONObject.getString("clinic_free_quota_info"));
                clinicInfo.askWelcomeInfo = URLDecoder.decode(jSONObject.getString("ask_welcome_info"));
                clinicInfo.symptomDescInfo = URLDecoder.decode(jSONObject.getString("symptom_desc_info"));
                arrayList.add(clinicInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            arrayList = DefaultClinics.getClinicList();
        }
        return arrayList;
    }

    /**
     * Returns the welcome text of the first clinic whose number equals i. It returns null when
     * there is no list, no match, or the match has empty text; for example, a clinic numbered 3
     * with empty ask_welcome_info gives null for i=3.
     */
    public final String getWelcomeInfo(int i) {
        String str = null;
        if (this.clinics == null || this.clinics.size() == 0) {
            return str;
        }
        for (int index = 0; index < this.clinics.size(); index++) {
            if (((ClinicInfo) this.clinics.get(index)).clinicNo == i) {
                if (!TextUtils.isEmpty(((ClinicInfo) this.clinics.get(index)).askWelcomeInfo)) {
                    return ((ClinicInfo) this.clinics.get(index)).askWelcomeInfo;
                }
                return null;
            }
        }
        return null;
    }
}
