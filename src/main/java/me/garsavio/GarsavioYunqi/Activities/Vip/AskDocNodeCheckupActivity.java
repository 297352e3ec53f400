/*
 * Shows one checkup's details in a list. The DiseaseInfo comes either from the intent or from a
 * request by item id behind a loading dialog; initView then builds the adapter. The adapter state
 * ties in a survey. In state 1 a stored survey exists, and onSurveyClick opens its URL with the
 * device id, then clears it. In state 2 onSurveyClick opens the suggestion screen for a result; an
 * OK result hides the survey area and calls SurveyStore.updateDisease.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.DiseaseDetailAdapter2;
import me.garsavio.GarsavioYunqi.support.SurveyStore;
import me.garsavio.GarsavioYunqi.api.CheckupRequest;
import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.cache.DiseaseInfo;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.YunqiApp.R;

public class AskDocNodeCheckupActivity extends CYDoctorNetworkActivity {

    /**
     * A null value makes initView close the screen with a "no info" toast.
     */
    DiseaseInfo checkup;
    private CheckupListView listHolder;

    DiseaseDetailAdapter2 adapter;

    SurveyInfo doctorInfo;
    private String itemId;

    static void onSurveyClick(AskDocNodeCheckupActivity activity) {
        // State 2 starts the suggestion screen with request code 43981, which onActivityResult
        // matches.
        if (activity.adapter.getState() == 2) {
            ActivityNavigator.startSuggestion(activity, 1, 43981);
        } else if (activity.adapter.getState() == 1 && activity.doctorInfo != null
                && !TextUtils.isEmpty(activity.doctorInfo.url)) {
            // An empty device id is sent as the literal "empty", giving url +
            // "?device_id=empty&platform=android".
            String deviceId = DeviceInfo.getInstance(activity).getDeviceId();
            String query = String.format("?device_id=%s&platform=android",
                    TextUtils.isEmpty(deviceId) ? "empty" : deviceId);
            CameraNavigator.openUrl(activity, activity.doctorInfo.url + query);
            // Right after the URL opens, the stored survey is cleared and the adapter's survey is
            // disabled and redrawn.
            SurveyStore.getInstance(activity).clearSurvey();
            activity.adapter.setSurveyEnabled(false);
            activity.adapter.notifyDataSetChanged();
        }
    }

    final void initView() {
        // finish only schedules the close, so the toast after it still shows.
        if (checkup == null) {
            finish();
            Toast.makeText(AskDocNodeCheckupActivity.this, "暂无信息",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        titleBar.setTitle(checkup.getName());

        adapter = new DiseaseDetailAdapter2(this);
        listHolder = new CheckupListView(this, null);
        listHolder.getListView().setAdapter(adapter);
        listHolder.setState(ViewState.IDLE);

        // This local adapter shadows the field but is the same object, read back from the list
        // view.
        DiseaseDetailAdapter2 adapter = (DiseaseDetailAdapter2) listHolder.getListView()
                .getAdapter();
        adapter.setDiseaseInfo(checkup);
        listHolder.getListView().setOnItemClickListener(new CheckupItemClickListener(this, adapter));

        // A stored survey sets state 1 with the survey enabled. Without one, state 2 enables the
        // survey entry only when SurveyStore says the disease is not current.
        if (SurveyStore.getInstance(this).getSurvey() != null) {
            doctorInfo = SurveyStore.getInstance(this).getSurvey();

            adapter.setSurveyEnabled(true);
            adapter.setState(1);

            adapter.setSurvey(doctorInfo);
        } else {
            adapter.setState(2);
            adapter.setSurveyEnabled(!SurveyStore.getInstance(this).isDiseaseCurrent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.disease_detail_view);

        Bundle extra = getIntent().getExtras();

        // The checkup extra takes precedence when both extras are present; with neither, nothing
        // is loaded.
        if (extra.containsKey("checkup")) {
            checkup = (DiseaseInfo) getIntent().getSerializableExtra("checkup");
            initView();
        } else if (extra.containsKey("itemId")) {
            // Dialog 1 is the loading dialog, and cancelling it runs FinishOnCancelListener.
            this.showDialog(1);

            itemId = extra.getString("itemId");
            getScheduler().sendRequest(
                    new CheckupRequest(itemId, new CheckupLoadCallback(this)));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 1) {
            return DialogFactory.createProgressDialog(this, getString(R.string.loading),
                    new FinishOnCancelListener(this));
        }

        return super.onCreateDialog(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 43981 from onSurveyClick is handled here; a non-OK result leaves the
        // survey area visible.
        if (requestCode == 43981) {
            if (resultCode == RESULT_OK) {
                findViewById(R.id.survey_area).setVisibility(View.GONE);
                SurveyStore.getInstance(this).updateDisease();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
