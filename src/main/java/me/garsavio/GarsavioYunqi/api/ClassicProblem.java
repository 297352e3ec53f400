/*
 * Plain data holder for one highlighted question and answer, filled by DoctorDetailRequest.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * 精华问题
 */
public final class ClassicProblem {
    public int id;
    public double star;
    public String ask;
    public String answer;
    public int favorNum;
    public String time;
}
