package me.garsavio.Common.problem.creation;

/**
 * Reply to creating a problem or setting its doc type. hasInfoChannel is true only when the reply
 * carried info_channel. The creation replies carry no exceedLimitString or message; those stay null.
 */
public final class ProblemCreationResult {
    public String id;
    public String text;
    public String title;
    public String content;
    public boolean hasInfoChannel;
    public int infoChannelId;
    public String infoChannelName;
    public String infoChannelType;
    public String exceedLimitString;
    public String message;
}
