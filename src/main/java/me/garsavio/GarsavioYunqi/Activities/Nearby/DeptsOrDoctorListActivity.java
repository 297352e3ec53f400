/*
 * One list screen serves two levels of a hospital. Type 1 loads the departments with
 * HospitalDepartmentsRequest into a NameListAdapter. Any other type loads one department's doctors
 * with HospitalDoctorsRequest into a NearbyDoctorAdapter. The type is read from the intent once
 * and picks the title, the adapter and the request. loadList is the only load path, used both at
 * start and by the list's retry. A department tap starts this same activity again for that
 * department, so the two levels stack.
 */
package me.garsavio.GarsavioYunqi.Activities.Nearby;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.OnRetryListener;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ItemBaseAdapter;
import me.garsavio.GarsavioYunqi.adapter.NameListAdapter;
import me.garsavio.GarsavioYunqi.adapter.NearbyDoctorAdapter;
import me.garsavio.GarsavioYunqi.api.HospitalDepartment;
import me.garsavio.GarsavioYunqi.api.HospitalDepartmentsRequest;
import me.garsavio.GarsavioYunqi.api.HospitalDoctorsRequest;
import me.garsavio.GarsavioYunqi.api.NearbyDoctorItem;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * The departments of the hospital of the extra "id" (extra "type" 1, from PoiDetailActivity), or the
 * doctors of its department of the extra "department" (type 2). The extra "hospital" is the name in
 * the title: the hospital's, or the department's as ActivityNavigator.startDeptsOrDoctorList puts
 * it. A department opens its doctors, a doctor his page.
 */
public class DeptsOrDoctorListActivity extends CYDoctorNetworkActivity {
    /**
     * 1 means departments and any other value means doctors. It is set once in onCreate and never
     * changed, so the adapter chosen for it stays right for every load.
     */
    private int type;
    private String hospitalId;
    /**
     * Read only by the doctors request; the departments request does not use it.
     */
    private String departmentId;
    private CheckupListView listView;
    /**
     * Held as the common ItemBaseAdapter, so loadList can fill either list through setItems
     * without checking the type.
     */
    private ItemBaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depts_or_doctor_list);
        // A missing "type" extra gives 1, the department list.
        this.type = getIntent().getIntExtra("type", 1);
        this.hospitalId = getIntent().getStringExtra("id");
        this.departmentId = getIntent().getStringExtra("department");
        String name = getIntent().getStringExtra("hospital");
        // For departments the name is put into the hospital_departments_title format. For doctors
        // the extra already holds the department's name and is used as it is.
        this.titleBar.setTitle(this.type == 1 ? getString(R.string.hospital_departments_title, name) : name);
        this.listView = new CheckupListView(this, new OnRetryListener() {
            @Override
            public void onRetry() {
                loadList();
            }
        });
        if (this.type == 1) {
            this.adapter = new NameListAdapter(this);
        } else {
            NearbyDoctorAdapter doctorAdapter = new NearbyDoctorAdapter(this);
            // Doctors here are listed by hospital and department, not by a location search, so
            // their distance is hidden.
            doctorAdapter.hideDistance();
            this.adapter = doctorAdapter;
        }
        this.listView.getListView().setAdapter(this.adapter);
        this.listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are told apart by the item's class rather than by type, so one listener
                // serves both adapters. Items of any other kind do nothing.
                Object item = adapter.getItem(position);
                if (item instanceof HospitalDepartment) {
                    HospitalDepartment department = (HospitalDepartment) item;
                    // Keeps the same hospitalId and adds the department's id and name; the name
                    // becomes the next screen's title.
                    ActivityNavigator.startDeptsOrDoctorList(DeptsOrDoctorListActivity.this, hospitalId, department.id,
                            department.name);
                } else if (item instanceof NearbyDoctorItem) {
                    NearbyDoctorItem doctor = (NearbyDoctorItem) item;
                    ActivityNavigator.startDoctorDetail(DeptsOrDoctorListActivity.this, doctor.id, doctor.name,
                            doctor.title, doctor.department, doctor.hospital);
                }
            }
        });
        loadList();
    }

    final void loadList() {
        // The loading state is set before the request goes out, so a retry after an error replaces
        // the error view at once.
        this.listView.setState(ViewState.LOADING, R.string.loading);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Request request, Response response) {
                // A raw list: its elements are HospitalDepartment or NearbyDoctorItem, matching
                // the request that type chose and the adapter made for it.
                ArrayList items = (ArrayList) response.getData();
                // A missing payload goes to onFailure, so the error state shows instead of an
                // empty list.
                if (items == null) {
                    onFailure(request, null);
                    return;
                }
                adapter.setItems("", items);
                // An empty list from the server is not an error: zero items gives the EMPTY state
                // with no_content, and any items give IDLE.
                listView.setState(items.size() > 0 ? ViewState.IDLE : ViewState.EMPTY, R.string.no_content);
            }

            @Override
            public void onFailure(Request request, Exception exception) {
                listView.setState(ViewState.ERROR, R.string.list_history_failed);
            }
        };
        // hospitalId goes into both requests; only the doctors request adds departmentId.
        if (this.type == 1)
            getScheduler().sendRequest(new HospitalDepartmentsRequest(this.hospitalId, callback));
        else
            getScheduler().sendRequest(new HospitalDoctorsRequest(this.hospitalId, this.departmentId, callback));
    }
}
