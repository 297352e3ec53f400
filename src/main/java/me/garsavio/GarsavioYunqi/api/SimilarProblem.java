/*
 * Plain holder of a listed problem: the question and answer texts, its collect state and count,
 * and the answering doctor's id, name and hospital.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A problem similar to the one being asked.
 */
public final class SimilarProblem {
    public String problemId;
    public String ask;
    public String answer;
    public String time;
    public int collectNum;
    public boolean isCollect;
    public boolean isAnswerAudio;
    public String clinicTitle;
    public String docId;
    public String docName;
    public String docHospital;
    public String image;
}
