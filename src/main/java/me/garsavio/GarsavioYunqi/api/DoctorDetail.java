/*
 * Plain data object for a doctor's home page. All fields are public and are set by whatever code
 * parses the page.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

/**
 * A clinic doctor's home page data. Prices are in yuan: proPrice for a question, telPrice for a
 * phone call; inquiryDays are the phone-call days (InquiryDay). linkId, phoneNotice and
 * serviceTime come from replies that carry them; DoctorDetailRequest leaves them unset.
 */
public final class DoctorDetail {
    public String name;
    public String title;
    public String hospital;
    public String department;
    public String goodAt;
    public String portraitUrl;
    public double star;
    public int favorCount;
    public int replyCount;
    public int assessNum;
    public int clinicNo;
    public int linkId;
    public int proPrice;
    public int telPrice;
    public String cost;
    public String costText;
    public String duration;
    public String phoneNotice;
    public String serviceTime;
    public boolean isGood;
    public boolean isQuick;
    /**
     * The four lists start empty rather than null, so they can be iterated unless a field is
     * reassigned. They are raw lists, so readers must cast each element.
     */
    public ArrayList inquiryDays = new ArrayList();
    public ArrayList classicProblems = new ArrayList();
    public ArrayList starCountList = new ArrayList();
    public ArrayList remarkList = new ArrayList();
}
