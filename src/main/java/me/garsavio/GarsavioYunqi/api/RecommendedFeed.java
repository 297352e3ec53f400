/*
 * Data holder whose nested Info carries the feed's id, type and title, still encoded as they
 * arrived.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A recommended subscription feed. The info fields arrive URL-encoded; type "d" or "c".
 */
public final class RecommendedFeed {
    public Info info;

    public static final class Info {
        public String id;
        public String type;
        public String title;
    }
}
