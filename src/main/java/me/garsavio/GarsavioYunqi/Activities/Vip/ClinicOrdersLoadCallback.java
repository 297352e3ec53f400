/*
 * Fills ClinicOrdersListActivity's list from the orders request. A non-null ArrayList replaces the
 * adapter content as a single group with an empty title, and the layout becomes IDLE, or EMPTY
 * when the list has no orders. A failure or a null list sets the ERROR state with
 * list_history_failed and shows a toast. Both paths end with onRefreshComplete, so the refresh
 * indicator stops either way.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.OrderListAdapter;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ClinicOrdersLoadCallback
  implements RequestCallback
{
  final ClinicOrdersListActivity activity;

  ClinicOrdersLoadCallback(ClinicOrdersListActivity paramClinicOrdersListActivity)
  {
    this.activity = paramClinicOrdersListActivity;
  }

  @Override
  public final void onFailure(Request paramRequest, Exception paramException)
  {
    // The error state is set first, so the list shows the failure message even when toast creation
    // is skipped by nothing else.
    this.activity.listLayout.setState(ViewState.ERROR, R.string.list_history_failed);
    if (paramException == null)
      Toast.makeText(this.activity, R.string.default_network_error, 0).show();
    else
      Toast.makeText(this.activity, paramException.toString(), 0).show();
    this.activity.listLayout.getListView().onRefreshComplete();
  }

  @Override
  public final void onSuccess(Request paramRequest, Response paramResponse)
  {
    // The payload is cast to a raw ArrayList, so its elements are not checked here;
    // ClinicOrdersItemClickListener later casts them to ClinicOrder.
    ArrayList localArrayList = (ArrayList)paramResponse.getData();
    if (localArrayList == null)
    {
      onFailure(paramRequest, null);
    }
    else
    {
      OrderListAdapter localOrderListAdapter = (OrderListAdapter)this.activity.listLayout.getListView().getAdapter();
      // Clearing before addGroup makes each load replace the list: 5 old orders and 3 fetched ones
      // leave 3.
      localOrderListAdapter.clear();
      localOrderListAdapter.addGroup("", localArrayList);
      ((BaseAdapter)this.activity.listLayout.getListView().getAdapter()).notifyDataSetChanged();
      // A list of size 0 shows the no_content message in the EMPTY state rather than a blank idle
      // list.
      if (localArrayList.size() > 0)
        this.activity.listLayout.setState(ViewState.IDLE);
      else
        this.activity.listLayout.setState(ViewState.EMPTY, R.string.no_content);
      // The refresh indicator stops only after the adapter and state are updated.
      this.activity.listLayout.getListView().onRefreshComplete();
    }
  }
}
