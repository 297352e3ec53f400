/*
 * Handles taps in the clinic orders list. The tapped ClinicOrder is marked read, and the session's
 * pending notice count drops the first time that order is opened. Unpaid orders then go to the
 * payment screen. Orders in any other status go to the phone order screen.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.adapter.OrderListAdapter;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.ClinicOrder;
import me.garsavio.GarsavioYunqi.api.OrderStatus;

final class ClinicOrdersItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ClinicOrdersListActivity activity;

  ClinicOrdersItemClickListener(ClinicOrdersListActivity paramClinicOrdersListActivity)
  {
    this.activity = paramClinicOrdersListActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The item is fetched with the row id argument cast to int, not with the position argument,
    // through OrderListAdapter.getItem.
    ClinicOrder localClinicOrder = (ClinicOrder)((OrderListAdapter)paramAdapterView.getAdapter()).getItem((int)paramLong);
    // The read flag makes the decrement happen once per order. For example, 3 pending notices and
    // one unread order tapped twice leaves 2.
    if (!localClinicOrder.read)
    {
      localClinicOrder.read = true;
      SessionManager.getInstance(this.activity).setPendingNotices(SessionManager.getInstance(this.activity).getPendingNotices() - 1);
    }
    if (localClinicOrder.status == OrderStatus.UNPAIED)
    {
      // Price and duration are formatted with %d, so a price of 120 is sent as "120". A null
      // doctorName is sent as an empty string, two other text arguments are always empty, and
      // "DoctorHomeAskedViaPhone" is a fixed last argument.
      ActivityNavigator.startPayment(this.activity, localClinicOrder.doctorId,
          localClinicOrder.doctorName == null ? "" : localClinicOrder.doctorName, "", "", localClinicOrder.time,
          String.format("%d", new Object[] { Integer.valueOf(localClinicOrder.price) }),
          String.format("%d", new Object[] { Integer.valueOf(localClinicOrder.duration) }),
          localClinicOrder.orderId, localClinicOrder.problemId, localClinicOrder.phone, "DoctorHomeAskedViaPhone");
    }
    else
    {
      // Every status other than OrderStatus.UNPAIED reaches this call, again with a null
      // doctorName replaced by "".
      ActivityNavigator.startAskDoctorPhoneOrder(this.activity, localClinicOrder.problemId, localClinicOrder.phone,
          localClinicOrder.doctorName == null ? "" : localClinicOrder.doctorName);
    }
  }
}
