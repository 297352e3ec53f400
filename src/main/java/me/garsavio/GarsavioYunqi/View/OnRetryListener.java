/*
 * CheckupListView calls it only for a tap on its panel while in the ERROR state.
 */
package me.garsavio.GarsavioYunqi.View;

/**
 * Called when the user taps a list's error message to load again.
 */
public interface OnRetryListener {
	void onRetry();
}
