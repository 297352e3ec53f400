/*
 * Lists the user's phone consultation orders on one page. Every onResume sets the list to loading
 * and sends UserOrderListRequest; ClinicOrdersLoadCallback handles the answer. The pull and retry
 * listeners reload, and the item listener opens an order.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.OrderListAdapter;
import me.garsavio.GarsavioYunqi.api.UserOrderListRequest;
import me.garsavio.YunqiApp.R;

/**
 * The user's phone consultation orders, all in one page. A pull or a retry loads them again; an
 * unpaid order opens its payment, any other its problem.
 */
public class ClinicOrdersListActivity extends CYDoctorNetworkActivity {
    PullToRefreshListView listLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clinic_orders_view);
        this.titleBar.setTitle(getString(R.string.my_clinic_orders));
        this.listLayout = new PullToRefreshListView(this, new ClinicOrdersRetryListener(this),
                new ClinicOrdersRefreshListener(this));
        // Load-more is off because the request returns all orders in one page.
        this.listLayout.getListView().setLoadMoreEnabled(false);
        this.listLayout.getListView().setAdapter(new OrderListAdapter(this));
        this.listLayout.getListView().setOnItemClickListener(new ClinicOrdersItemClickListener(this));
    }

    /** The orders change when one is paid elsewhere, so they are loaded each time the screen shows. */
    @Override
    protected void onResume() {
        super.onResume();
        reloadOrders();
    }

    final void reloadOrders() {
        // The loading state is set before the request, so a fast answer cannot be hidden by it.
        this.listLayout.setState(ViewState.LOADING, R.string.loading);
        getScheduler().sendRequest(new UserOrderListRequest(new ClinicOrdersLoadCallback(this)));
    }
}
