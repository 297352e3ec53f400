/*
 * Plain holder filled by GlobalSearchRequest from each drug's id and name.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A drug found by the global search.
 */
public final class DrugItem {
    public String drugId;
    public String name;
}
