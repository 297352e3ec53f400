/*
 * Handles the survey-info reply. An actual survey is saved in SurveyStore, stored on
 * AskDoctorProblemActivity and passed to its list adapter with survey type 1.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.support.SurveyStore;

/**
 * The current satisfaction survey (id 0 is none): kept, and offered on the problem screen.
 */
final class SurveyCallback implements RequestCallback {
    final AskDoctorProblemActivity activity;

    SurveyCallback(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        SurveyInfo survey = (SurveyInfo) response.getData();
        // A missing reply and id 0 both leave the activity and the store untouched.
        if (survey == null || survey.id == 0) {
            return;
        }
        // The store is written first, then the activity fields, then the adapter, so the adapter
        // gets the same type and survey object the activity now holds.
        SurveyStore.getInstance(this.activity).setSurvey(survey);
        this.activity.surveyInfo = survey;
        this.activity.surveyType = 1;
        this.activity.problemListAdapter.setSurveyType(1);
        this.activity.problemListAdapter.setSurveyInfo(survey);
    }
}
