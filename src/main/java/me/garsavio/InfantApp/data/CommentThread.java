/*
 * Titled reply list with paging counters; replies starts as an empty list.
 */
package me.garsavio.InfantApp.data;

import java.util.ArrayList;

public final class CommentThread {
	public String title;
	public int pageIndex, pageTotal;
	public ArrayList replies;

	public CommentThread() {
		replies = new ArrayList();
	}
}
