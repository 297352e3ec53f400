/*
 * Plain holder with public fields, filled by FavorListRequest (id, name, type, code) and by
 * GlobalSearchRequest (title, url); unset fields keep Java defaults.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A disease. Search results carry title and url; possible-disease lists and the collected
 * diseases carry id and name, the collects also type ("diseaseLocal", "diseaseSymptom",
 * "disaese39") and code.
 */
public final class DiseaseItem {
    public int id;
    public String name;
    public String type;
    public String code;
    public String title;
    public String url;
}
