/*
 * Problem ordering for the list and search requests: FAVOR sends sort=0, TIME sends sort=1.
 */
package me.garsavio.GarsavioYunqi.api;

public enum SortOrder {
	TIME,
	FAVOR;
}
