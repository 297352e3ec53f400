/*
 * Shows the user's doctors in a list with pull-to-refresh and load-more turned off. onCreate
 * builds the list and its adapter, then loadDoctors shows the loading state and sends one request
 * whose callback gets this activity.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.CollectsListAdapter;
import me.garsavio.GarsavioYunqi.api.DoctorListRequest;
import me.garsavio.YunqiApp.R;

public class MyDoctorActivity extends CYDoctorNetworkActivity {
    PullToRefreshListView listController;
    /**
     * Passed to the adapter when it is created.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        this.setContentView(R.layout.clinic_doctors_view);
        this.titleBar.setTitle("我的医生");

        this.listController = new PullToRefreshListView(this, new MyDoctorRefreshListener(this));
        // Both are disabled, so loadDoctors, called from onCreate, is the only load started here.
        this.listController.getListView().setPullToRefreshEnabled(false);
        this.listController.getListView().setLoadMoreEnabled(false);
        this.listController.getListView().setOnItemClickListener(new MyDoctorItemClickListener(this));

        CollectsListAdapter adapter = new CollectsListAdapter(this, this.page);
        this.listController.getListView().setAdapter(adapter);

        this.loadDoctors();
    }

    final void loadDoctors() {
        // The loading state is set before the request is sent, so it shows while the request is
        // running.
        this.listController.setState(ViewState.LOADING, R.string.pull_to_refresh_refreshing_label);

        this.getScheduler().sendRequest(new DoctorListRequest(new MyDoctorListCallback(this)));
    }
}
