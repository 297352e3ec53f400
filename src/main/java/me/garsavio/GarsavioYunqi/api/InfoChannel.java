/*
 * Plain holder with no logic: a channel's texts, image link, subscription and newness flags,
 * recommendation flag and subscriber count.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A subscription channel. type "d" or "c"; channelId is the id as text in similar-content
 * replies.
 */
public final class InfoChannel {
    public int id;
    public String channelId;
    public String name;
    public String intro;
    public String digest;
    public String newsTitle;
    public String image;
    public String type;
    public String subType;
    public boolean subscribed;
    public boolean hasNew;
    public boolean recommend;
    public int subscribeNum;
}
