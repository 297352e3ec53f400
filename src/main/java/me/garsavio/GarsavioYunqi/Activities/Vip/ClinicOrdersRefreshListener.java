/*
 * Connects the orders list's pull-to-refresh to reloadOrders on ClinicOrdersListActivity.
 * onLoadMore does nothing, so scrolling to the end requests no more orders.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.ActionListener;

final class ClinicOrdersRefreshListener
  implements ActionListener
{
  final ClinicOrdersListActivity activity;

  ClinicOrdersRefreshListener(ClinicOrdersListActivity paramClinicOrdersListActivity)
  {
    this.activity = paramClinicOrdersListActivity;
  }

  @Override
  public final void onRefresh()
  {
    this.activity.reloadOrders();
  }

  @Override
  public final void onLoadMore()
  {
  }
}
