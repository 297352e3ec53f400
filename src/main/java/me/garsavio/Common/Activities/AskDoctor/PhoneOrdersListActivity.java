/*
 * Lists the user's clinic orders through the shared refreshable list base. buildRequest fetches
 * the orders, OrderListAdapter renders the rows and PhoneOrdersItemClickListener handles taps.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.os.Bundle;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.Activities.Base.RefreshableNLoadMoreListActivity;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.adapter.OrderListAdapter;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.api.UserOrderListRequest;
import me.garsavio.YunqiApp.R;

public class PhoneOrdersListActivity extends RefreshableNLoadMoreListActivity {
	
	@Override
	protected final int getLayoutId() {
		return R.layout.yuer_view_refreshable_list;
	}
	@Override
	protected final Request buildRequest(int pageIndex) {
		return new UserOrderListRequest(this.createCallback(pageIndex));
	}

	@Override
	protected final ClinicBaseAdapter createAdapter() {
		return new OrderListAdapter(this);
	}
    
	@Override
	protected final AdapterView.OnItemClickListener getItemClickListener()
	{	return new PhoneOrdersItemClickListener(this);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	titleBar.setTitle(this.getString(R.string.my_clinic_orders));
    	this.pullToRefreshList.getListView().setLoadMoreEnabled(false);
    }
    
	@Override
	public void onResume()
	{	super.onResume();
		// Asks the list to lay itself out again each time the screen resumes.
		this.pullToRefreshList.getListView().requestLayout();
	}
}
