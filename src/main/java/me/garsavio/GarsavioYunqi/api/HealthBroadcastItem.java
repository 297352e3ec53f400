/*
 * Plain holder. FavorListRequest also copies the title into question, and search results fill only
 * newsId and newsTitle.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A health broadcast news item, as found by the search and in the collected news.
 */
public final class HealthBroadcastItem {
    public int newsId;
    public String newsTitle;
    public String newsUrl;
    public String question;
    public String answer;
    public String imageUrl;
}
