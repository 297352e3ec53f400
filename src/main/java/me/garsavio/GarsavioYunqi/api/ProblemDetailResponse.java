/*
 * Plain holder for one problem's page: its ids and states, the doctor's details, the display
 * flags, the disclaimer, the paid amount and the chat records.
 */
package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.chat.ChatRecord;

/**
 * A problem with its chat records, the answering doctor and the page flags.
 */
public final class ProblemDetailResponse {
    public String problemId;
    public int status;
    public int problemStatus;
    public int categoryId;
    public int clinicId;
    public boolean anonymous;
    public boolean editable;
    public String problemSubtitle;
    public String shareUrl;
    public String doctorName;
    public String doctorTitle;
    public String doctorLink;
    public String doctorPortrait;
    public boolean hasTopIcon;
    public boolean hasBottomIcon;
    public boolean useCustomDisclaimer;
    public String customDisclaimer;
    public int paidAmount;
    public String doctorInfo;
    public String problemInfo;
    /**
     * Starts as an empty list, so a response always has a records list, even when no record is
     * added.
     */
    public ArrayList<ChatRecord> records = new ArrayList<ChatRecord>();
}
