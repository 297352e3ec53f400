/*
 * Plain holder filled by GlobalSearchRequest; clinicNo stays a string, read with optString.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A doctor found by the global search.
 */
public final class DoctorItem {
    public String doctorId;
    public String name;
    public String title;
    public String hospital;
    public String clinicNo;
}
