/*
 * Plain holder for one problem row; ProblemSearchRequest2 fills the texts and doctor fields but
 * leaves doctorId, favorNum and isFavor at their defaults.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A problem in a list. paid tells a paid problem; the list requests leave it false.
 */
public final class ProblemItem {
    public String problemId;
    public String question;
    public String answer;
    public String time;
    public int favorNum;
    public boolean isFavor;
    public boolean isVoice;
    public boolean paid;
    public String doctorId;
    public String doctorName;
    public String doctorTitle;
    public String hospital;
    public String portraitUrl;
}
