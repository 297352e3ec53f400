/*
 * Mutable pair of a post id and its last recorded reply count.
 */
package me.garsavio.GarsavioYunqi.support;

public final class ReplyRecord {
	public int postId;
	public int replyCount;
}
