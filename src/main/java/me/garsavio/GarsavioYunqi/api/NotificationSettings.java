/*
 * Plain holder for the doctor, news and short-news push switches.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * The user's three push switches.
 */
public final class NotificationSettings {
    public boolean docPushEnabled;
    public boolean newsPushEnabled;
    public boolean shortNewsPushEnabled;
}
