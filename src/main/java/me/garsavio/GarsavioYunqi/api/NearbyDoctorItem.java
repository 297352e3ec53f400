/*
 * Plain holder for one doctor list row; NearbyDoctorRequest fills every field except id, which
 * stays null.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A doctor near the user, or of a hospital's department (HospitalDoctorsRequest, which also gives
 * the id). distance is in metres.
 */
public final class NearbyDoctorItem {
    public String id;
    public String name;
    public int distance;
    public String hospital;
    public String department;
    public String title;
    public String description;
}
