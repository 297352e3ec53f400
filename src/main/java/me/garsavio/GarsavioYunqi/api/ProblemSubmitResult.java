/*
 * Plain data holder for the server's reply after a problem is created or extended. The hasStatus
 * flag says whether status, statusText and statusType carry anything.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * Reply to creating or appending to a problem. Without hasStatus the status fields are unset.
 */
public final class ProblemSubmitResult {
    public String problemId;
    public String relatedId;
    public boolean hasStatus;
    public int status;
    public String statusText;
    public String statusType;
    public String content;
    public String extraTitle;
    public String extraText;
}
