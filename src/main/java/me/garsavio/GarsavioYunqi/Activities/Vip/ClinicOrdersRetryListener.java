/*
 * Retry hook that calls reloadOrders on ClinicOrdersListActivity, the same call that
 * pull-to-refresh makes.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import me.garsavio.GarsavioYunqi.View.RetryListener;

final class ClinicOrdersRetryListener
  implements RetryListener
{
  final ClinicOrdersListActivity activity;

  ClinicOrdersRetryListener(ClinicOrdersListActivity paramClinicOrdersListActivity)
  {
    this.activity = paramClinicOrdersListActivity;
  }

  @Override
  public final void onRetry()
  {
    this.activity.reloadOrders();
  }
}
