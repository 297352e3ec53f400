/*
 * Parses the daily reply into typed fields and keeps the JSON object itself. toString returns that
 * object, so the stored text carries every key, including ones not mapped here.
 */
package me.garsavio.GarsavioYunqi.api;

import me.garsavio.GarsavioYunqi.cache.DateHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The once-a-day data: the loading and index image URLs (account, tokenInfo.token), the survey and
 * the latest app version. The whole reply is kept, because DailyRequestManager caches toString()
 * and ClinicManager reads its clinic_list from that cache.
 */
public final class DailyData {
    public String account;
    public TokenInfo tokenInfo;
    public SurveyInfo survey;
    public String latestVersion;
    public String updateUrl;
    private JSONObject json;

    public static final class TokenInfo {
        public String token;
    }

    /**
     * account, token, latest_version and update_url are required; survey is optional. A reply
     * without refreshed_data is stamped with today's date (yyyyMMdd), the day it was fetched.
     */
    public static DailyData fromJson(JSONObject json) throws JSONException {
        DailyData data = new DailyData();
        data.account = json.getString("account");
        data.tokenInfo = new TokenInfo();
        data.tokenInfo.token = json.getString("token");
        data.latestVersion = json.getString("latest_version");
        data.updateUrl = json.getString("update_url");
        // survey is never null. When the reply has no survey, its id stays 0 and its title and url
        // stay null.
        data.survey = new SurveyInfo();
        JSONObject survey = json.optJSONObject("survey");
        if (survey != null) {
            // Inside a present survey, id, title and url are all required.
            data.survey.id = survey.getInt("id");
            data.survey.title = survey.getString("title");
            data.survey.url = survey.getString("url");
        }
        if (!json.has("refreshed_data"))
            json.put("refreshed_data", DateHelper.getTodayDateString());
        data.json = json;
        return data;
    }

    @Override
    public final String toString() {
        // Returns the reply as stored, including the refreshed_data stamp, not a rebuild from the
        // fields.
        return json.toString();
    }
}
