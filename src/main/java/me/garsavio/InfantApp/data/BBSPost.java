/*
 * Public fields with no logic. images starts empty and never null, and every other field is text,
 * replyNum included.
 */
package me.garsavio.InfantApp.data;

import java.util.ArrayList;

/**
 * A topic in the parents' circle list. time is epoch milliseconds as decimal text; images holds
 * the image paths as strings.
 */
public final class BBSPost {
    public String postId;
    public String title;
    public String content;
    public String userName;
    public String babyAge;
    public String replyNum;
    public String time;
    public ArrayList images = new ArrayList();
}
