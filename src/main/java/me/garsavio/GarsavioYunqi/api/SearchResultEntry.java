/*
 * A pointer from one row of the mixed view into one typed list of the search result.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * One row of the "all" search view: the type list it belongs to and its index there
 * (0 and 1 an item, 2 the "more" row, -1 a heading).
 */
public final class SearchResultEntry {
    public String type;
    public int index;
}
