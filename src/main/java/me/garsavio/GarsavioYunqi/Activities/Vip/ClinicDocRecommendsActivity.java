/*
 * A paged list screen whose base class drives the loading. This subclass supplies only the layout,
 * the request for a given offset, the adapter and the row click. handleIntent stores the extras
 * that buildRequest later reads, and onCreate wires the title bar's refresh button and the button
 * that opens the clinic's doctor list.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.Activities.Base.RefreshableNLoadMoreListActivity;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.adapter.DoctorRecommendAdapter;
import me.garsavio.GarsavioYunqi.api.DoctorRecommendRequest;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.YunqiApp.R;

/**
 * The doctors a clinic ("clinic_no", "clinic_name") recommends, page by page, optionally those
 * matching "query". The button below opens all of the clinic's doctors.
 */
public class ClinicDocRecommendsActivity extends RefreshableNLoadMoreListActivity {
    int clinicNo;
    String clinicName;
    private String query;

    /** Loads the first page again in place of the rows. */
    static void access$1700(ClinicDocRecommendsActivity activity) {
        activity.loadData(false, false);
    }

    /** Loads the first page again under the rows shown. */
    final void refreshRecommends() {
        loadData(false, true);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing clinic number stays -1 and is sent to the server as is.
        this.clinicNo = intent.getIntExtra("clinic_no", -1);
        this.clinicName = intent.getStringExtra("clinic_name");
        this.query = intent.getStringExtra("query");
        if (this.query == null) {
            // An absent query becomes the empty string, so buildRequest always passes a non-null
            // query.
            this.query = "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String concatenation turns a missing clinic name into the text "null" in the title.
        this.titleBar.setTitle(this.clinicName + "推荐医生");
        this.titleBar.setRightButton("刷新", new RecommendClickListener(this));
        findViewById(R.id.doctor_list_button).setOnClickListener(new DoctorListOpenListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.clinic_doc_recommends_view;
    }

    @Override
    protected Request buildRequest(int offset) {
        // The same offset goes both to the request and to createCallback; the first page asks from
        // offset 0.
        return new DoctorRecommendRequest(this.clinicNo, offset, this.query, createCallback(offset));
    }

    @Override
    protected ClinicBaseAdapter createAdapter() {
        return new DoctorRecommendAdapter(this);
    }

    @Override
    protected AdapterView.OnItemClickListener getItemClickListener() {
        return new RecommendDocItemClickListener(this);
    }
}
