/*
 * Plain holder with no logic. isChannel, detail and the dates are stored as given; nothing here
 * derives them.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * Channel detail page data. subType "i" (infant) and "p" (pregnancy) channels take a date.
 * detail is the info channel type ("d" or "c"); isChannel is true for a "c" channel of sub type
 * "i" or "p" (the date-based ones); newsId is the news page a share of any other channel links to.
 */
public final class ChannelInfo {
    public int channelId;
    public String name;
    public String intro;
    public String image;
    public String shareIntro;
    public String shareImage;
    public boolean subscribed;
    public boolean pushEnabled;
    public boolean isChannel;
    public String detail;
    public int newsId;
    public int infoChannelId;
    public String infoChannelName;
    public String infoChannelDigest;
    public String infoChannelSubType;
    public String infoChannelImage;
    /**
     * The three dates are kept as strings and are not parsed here.
     */
    public String childBirthDate;
    public String mensesDate;
    public String confinementDate;
}
