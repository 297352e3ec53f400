/*
 * Public fields with no logic. images starts as an empty raw ArrayList, and floor is the only
 * numeric field; all the others are text.
 */
package me.garsavio.InfantApp.data;

import java.util.ArrayList;

/**
 * One post in a circle topic. floor is its position in the topic, 0 for the opening post;
 * replyToId names the post it quotes; images holds PhotoInfo.
 */
public final class PostItem {
    public String id;
    public String replyToId;
    public String content;
    public String userName;
    public String babyAge;
    public String time;
    public int floor;
    public ArrayList images = new ArrayList();
}
