/*
 * Holds the parsed reply to a content-creation request; the info-channel fields are set only when
 * hasInfoChannel is true.
 */
package me.garsavio.Common.problem.creation;

public final class ContentCreationResult {
    public int contentId;
    public String exceedLimitString;
    public boolean hasInfoChannel;
    public int infoChannelId;
    public String infoChannelName;
    public String infoChannelType;
    public String text;
}
