/*
 * Plain holder for one disease's id, name and digest, filled from a JSON disease object.
 */
package me.garsavio.GarsavioYunqi.api;

public final class DiseaseInfo
{
    public int diseaseId;
    public String diseaseName;
    public String digest;
}
