/*
 * Serializable, so the whole clinic, tag list included, can be written out; its lists must then
 * hold serializable elements too.
 */
package me.garsavio.GarsavioYunqi.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A clinic (department) of the ask-doctor service; tagKeywords holds its ClinicTabs.
 */
public final class ClinicInfo implements Serializable {
    public int clinicNo;
    public String clinicName;
    public String freeQuotaInfo;
    public String askWelcomeInfo;
    public String symptomDescInfo;
    public String iconUrl;
    public ArrayList tagKeywords;
    public boolean hasRecommends;
    public ArrayList doctorRecommends;

    public ClinicInfo() {
    }

    /**
     * This short form sets only the number and name, leaving both lists null and hasRecommends
     * false.
     */
    public ClinicInfo(int clinicNo, String clinicName) {
        this.clinicNo = clinicNo;
        this.clinicName = clinicName;
    }
}
