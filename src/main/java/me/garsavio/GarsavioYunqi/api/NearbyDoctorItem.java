package me.garsavio.GarsavioYunqi.api;

/**
 * A doctor near the user. distance is in metres.
 */
public final class NearbyDoctorItem {
    public String name;
    public int distance;
    public String hospital;
    public String department;
    public String title;
    public String description;
}
