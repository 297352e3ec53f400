/*
 * Plain holder of the search lists. The entries list holds rows of the mixed view, and each row
 * points into one of the typed lists by its type and index.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

/**
 * Global search reply: the rows of the "all" view plus one list per result type.
 */
public final class SearchResult {
    public boolean hasResult;
    public ArrayList entries;
    public ArrayList doctors;
    public ArrayList diseases;
    public ArrayList symptoms;
    public ArrayList problems;
    public ArrayList news;
    public ArrayList hospitals;
    public ArrayList checkups;
    public ArrayList drugs;
    public ArrayList recommendedDoctors;
}
