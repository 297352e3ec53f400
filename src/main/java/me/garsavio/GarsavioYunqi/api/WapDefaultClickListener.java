/*
 * Plain data holder with no behaviour: the news state, digest, title, image, favor count and flag,
 * and a doctor id.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * News page details. favored is true when the user has already favored the news.
 */
public final class WapDefaultClickListener {
    public int state;
    public String digest;
    public String title;
    public String imageUrl;
    public int favorNum;
    public boolean favored;
    public String doctorId;
}
