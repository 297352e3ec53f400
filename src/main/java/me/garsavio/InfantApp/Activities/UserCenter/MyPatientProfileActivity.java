/*
 * Shows the user's patient profiles as a refreshable single-page list and lets the user add, edit
 * or delete entries. The base list activity calls buildRequest to fetch the profiles and passes
 * the result to onListLoaded. That method moves a leading kid entry and then a parent entry into
 * the adapter's own slots. Taps and long presses go to separate listener classes. A confirmed
 * delete comes back through deletePatient, which shows a progress dialog while the request runs.
 */
package me.garsavio.InfantApp.Activities.UserCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import java.util.List;

import me.garsavio.GarsavioYunqi.Activities.Base.RefreshableNLoadMoreListActivity;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.api.DeletePatientRequest;
import me.garsavio.Common.cache.Patient;
import me.garsavio.InfantApp.profile.PatientProfileRequest;
import me.garsavio.YunqiApp.R;

/**
 * 个人信息页
 */
public class MyPatientProfileActivity extends RefreshableNLoadMoreListActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.yuer_view_refreshable_list;
    }

    @Override
    protected final ClinicBaseAdapter createAdapter() {
        PatientInfoAdapter patientInfoAdapter = new PatientInfoAdapter(this, this);
        // buildRequest ignores the offset, so no further page exists; load-more is also turned off
        // on the list view in onCreate.
        patientInfoAdapter.setHasMore(false);
        return patientInfoAdapter;
    }

    @Override
    protected final AdapterView.OnItemClickListener getItemClickListener() {
        return new PatientItemClickListener(this);
    }

    @Override
    protected final AdapterView.OnItemLongClickListener getItemLongClickListener() {
        return new PatientItemLongClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pullToRefreshList.getListView().setLoadMoreEnabled(false);
        this.pullToRefreshList.getListView().setDividerHeight(1);
        titleBar.setTitle("个人资料");
    }

    @Override
    protected final Request buildRequest(int offset) {
        // The offset only reaches the callback; the profile request itself takes no paging
        // argument.
        return new PatientProfileRequest(createCallback(offset));
    }

    // 显示删除中的对话框并发送删除请求
    void deletePatient(int patientId) {
        // The progress dialog goes up before the request is sent, and DeletePatientCallback
        // receives the same id to handle the reply.
        showDialog(DIALOG_DELETE_PATIENT);
        getScheduler().sendRequest(new DeletePatientRequest(patientId, new DeletePatientCallback(this, patientId)));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
            case DIALOG_DELETE_PATIENT:
                // Cancelling the deleting dialog goes to FinishOnCancelListener, which is built
                // with this activity.
                dialog = DialogFactory.createProgressDialog(this, getString(R.string.deleting),
                        new FinishOnCancelListener(this));
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful return from the add-patient screen reloads the list; any other result
        // leaves the list unchanged.
        if (requestCode == REQ_CODE_ADD_PATIENT) {
            if (resultCode == Activity.RESULT_OK) {
                loadData(false, false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected final void onListLoaded(List list) {
        // The order of the checks matters. A list of kid (type 3), parent (type 2) and other sets
        // both adapter slots and leaves only other. A list of parent and then kid takes the parent
        // but keeps the kid as a row.
        PatientInfoAdapter patientInfoAdapter = (PatientInfoAdapter) this.adapter;
        if (list.size() > 0) {
            Patient patient = (Patient) list.get(0);
            if (patient.type == 3) {
                patientInfoAdapter.setKid(patient);
                list.remove(0);
            }
        }
        if (list.size() > 0) {
            Patient patient = (Patient) list.get(0);
            if (patient.type == 2) {
                patientInfoAdapter.setParent(patient);
                list.remove(0);
            }
        }
        // An empty remainder gets one placeholder patient of type 4. For example, a response
        // holding only a kid and a parent ends up as a list with just that placeholder.
        if (list.size() == 0) {
            Patient patient = new Patient();
            patient.type = 4;
            list.add(patient);
        }
    }

    /**
     * The dialog id is matched in onCreateDialog; any other id falls through to the base class.
     */
    private static final int DIALOG_DELETE_PATIENT = 792341;
    private static final int REQ_CODE_ADD_PATIENT = 1;
}
