/*
 * Holds one similar content reply; each field stays null when its key was absent.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

public final class SimilarContentData
{
    public ArrayList doctorRecommends;
    public InfoChannel infoChannel;
    public ArrayList similarProblems;
    public DiseaseInfo disease;
}
