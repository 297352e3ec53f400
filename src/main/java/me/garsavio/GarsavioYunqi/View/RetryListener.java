package me.garsavio.GarsavioYunqi.View;

/**
 * The retry listener the list screens implement; CheckupListView and PullToRefreshListView take
 * any OnRetryListener.
 */
public interface RetryListener extends OnRetryListener {
}
