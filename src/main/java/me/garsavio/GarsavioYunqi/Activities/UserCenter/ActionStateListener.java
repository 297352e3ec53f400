package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import me.garsavio.GarsavioYunqi.View.ActionListener;

/**
 * Pull-to-refresh clears the current collection before reloading, so the reload never appends to
 * stale items.
 */
final class ActionStateListener implements ActionListener {
    final MyCollectsActivity activity;

    ActionStateListener(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        MyCollectsActivity.resetCollects(activity);
        activity.loadFirstPage();
    }

    /**
     * Nothing needs to happen when the list reaches its last row.
     */
    @Override
    public final void onLoadMore() {
    }
}
