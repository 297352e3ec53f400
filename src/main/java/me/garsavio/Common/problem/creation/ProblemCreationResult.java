/*
 * A data holder with public, mutable fields and no logic of its own; code that reads the three
 * infoChannel fields checks hasInfoChannel first, since a false flag means the reply carried no
 * channel.
 */
package me.garsavio.Common.problem.creation;

/**
 * Reply to creating a problem or setting its doc type. hasInfoChannel is true only when the reply
 * carried info_channel. CreateProblemRequest sets exceedLimitString when the reply carries
 * exceed_limit_string (the free questions are used up); message stays null.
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
