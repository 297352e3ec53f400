/*
 * Plain holder; NewReplyRequest fills replies with ReplyRecord values, possibly none.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

/**
 * New-reply poll: the server's time stamp and one ReplyRecord per post with replies.
 */
public final class NewReplyResponse {
    public String timeStamp;
    public ArrayList replies;
}
