/*
 * Plain holder with no logic. Prices, duration and star are stored as given, and nothing here
 * keeps status and statusText in step.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A phone order of the user.
 */
public final class ClinicOrder {
    public String orderId;
    public String problemId;
    public String problemTitle;
    public String doctorId;
    public String doctorName;
    public String title;
    public String department;
    public String hospital;
    public String portraitUrl;
    public int clinicId;
    public int price;
    public int originalPrice;
    public int duration;
    public String serviceType;
    public String description;
    public String phone;
    public String time;
    public double star;
    public OrderStatus status;
    public String statusText;
    public boolean read;
}
