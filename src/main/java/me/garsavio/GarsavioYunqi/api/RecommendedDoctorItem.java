/*
 * Plain holder of one recommended doctor's id, clinic number and display name.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * An expert recommendation found by the global search.
 */
public final class RecommendedDoctorItem {
    public String doctorId;
    public String clinicNo;
    public String name;
}
