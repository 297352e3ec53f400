/*
 * Plain holder with public fields that keep Java defaults (null, 0, false) until a parser sets
 * them.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * An expert recommendation: the doctor and the article (url, summary) it links.
 */
public final class DoctorRecommend {
    public String title;
    public String doctorId;
    public String doctorName;
    public String docTitle;
    public String hospital;
    public String portraitUrl;
    public boolean isGarsavioDoctor;
    public int newsId;
    public String url;
    public String summary;
}
