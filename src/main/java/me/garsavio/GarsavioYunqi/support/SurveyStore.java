/*
 * Keeps the current survey and three version markers in the survey_pref preferences. Each marker
 * holds the app version name from the last call to its update method, defaulting to 0.0.0. The
 * matching check negates AppUpdater.isNewer of the running version against that marker. The survey
 * is rebuilt from stored JSON once, in the singleton constructor, and is replaced or cleared
 * through setSurvey and clearSurvey.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.URLDecoder;

import me.garsavio.GarsavioYunqi.BuildInfo;
import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.update.AppUpdater;

import org.json.JSONException;
import org.json.JSONObject;

public final class SurveyStore {
	static private SurveyStore instance;
	private SharedPreferences prefs;
	private SurveyInfo survey;
	private String probVersion;
	private String newsVersion;
	private String diseaseVersion;

	private SurveyStore(Context context) {
		survey = new SurveyInfo();
		prefs = context.getSharedPreferences("survey_pref", 0);
		probVersion = prefs.getString("prob", "0.0.0");
		newsVersion = prefs.getString("news", "0.0.0");
		diseaseVersion = prefs.getString("disease", "0.0.0");
		String surveyRecord = prefs.getString("survey_content", "{}");
		SurveyInfo surveyInfo = survey;

		// Only keys present in the JSON overwrite the fresh SurveyInfo, and url and title are
		// URL-decoded. Malformed JSON leaves every default in place.
		try {
			JSONObject jsonObject = new JSONObject(surveyRecord);
			if (jsonObject.has("url")){
				surveyInfo.url = URLDecoder.decode(jsonObject.getString("url"));
			}
			if (jsonObject.has("id")){
				surveyInfo.id = jsonObject.getInt("id");
			}
			if (jsonObject.has("title")){
				surveyInfo.title = URLDecoder.decode(jsonObject.getString("title"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static SurveyStore getInstance(Context context) {
		if (instance == null) {
			instance = new SurveyStore(context);
		}
		return instance;
	}

	public final void setSurvey(SurveyInfo survey) {
		this.survey = survey;
		// The constructor parses this string back as JSON with url, id and title keys.
		// SurveyInfo.toString must produce that shape for the survey to survive a restart, and a
		// null survey throws here.
		prefs.edit().putString("survey_content", this.survey.toString()).commit();
	}

	public final boolean isProbCurrent() {
		return !AppUpdater.isNewer(BuildInfo.getVersionName(), probVersion);
	}

	public final void updateProb() {
		probVersion = BuildInfo.getVersionName();
		prefs.edit().putString("prob", probVersion).commit();
	}

	public final boolean isNewsCurrent() {
		return !AppUpdater.isNewer(BuildInfo.getVersionName(), newsVersion);
	}

	public final void updateNews() {
		newsVersion = BuildInfo.getVersionName();
		prefs.edit().putString("news", newsVersion).commit();
	}

	public final boolean isDiseaseCurrent() {
		return !AppUpdater.isNewer(BuildInfo.getVersionName(), diseaseVersion);
	}

	public final void updateDisease() {
		diseaseVersion = BuildInfo.getVersionName();
		prefs.edit().putString("disease", diseaseVersion).commit();
	}

	public final SurveyInfo getSurvey() {
		// A survey without a url is treated as no survey, so callers get null.
		if (survey == null || TextUtils.isEmpty(this.survey.url)) {
			return null;
		} else {
			return survey;
		}
	}

	public final void clearSurvey() {
		survey = new SurveyInfo();
		prefs.edit().putString("survey_content", "{}").commit();
	}
}
