/*
 * The list will not repeat either call until it is told the previous one finished.
 */
package me.garsavio.GarsavioYunqi.View;

/**
 * The gestures of a RefreshableListView: pulling the top down, and reaching the last row.
 */
public interface ActionListener {
	void onRefresh();

	void onLoadMore();
}
