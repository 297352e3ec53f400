/*
 * CheckupListView shows its list for IDLE and REFRESH and its status panel for the other three.
 */
package me.garsavio.GarsavioYunqi.View;

/**
 * What a list screen shows: its rows (IDLE), a first load (LOADING), a pull refresh over the rows
 * (REFRESH), a failure that can be tapped to retry (ERROR) or an empty result (EMPTY).
 */
public enum ViewState {
	IDLE, LOADING, REFRESH, ERROR, EMPTY
}
