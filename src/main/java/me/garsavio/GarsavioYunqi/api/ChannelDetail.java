/*
 * Plain holder with no logic; every field is set by whatever parses the reply.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * Channel header of a short-news reply.
 */
public final class ChannelDetail {
    public int id;
    public String name;
    public String digest;
    public String image;
    public String type;
    public String subType;
    public boolean isSubscribe;
    public int subscribeNum;
}
