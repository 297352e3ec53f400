/*
 * A message the local user sends, built by one of three factories for text, image or audio. Each
 * factory sets the matching kind code, sender code 49 and done false. The message therefore
 * reports pending until markDone is called. Unlike parsed parts, it is never inline.
 */
package me.garsavio.GarsavioYunqi.chat;

public final class OutgoingMessage extends Message2
{
    private boolean done;
    private String label;
    /**
     * Stored as given to the factory; text messages take one too.
     */
    private int duration;

    public OutgoingMessage()
    {
    }

    public static OutgoingMessage newText(String tag, int duration)
    {
        OutgoingMessage message = new OutgoingMessage();
        // Kind 49 matches the text code used by ContentPart, so sent and received text share a
        // kind.
        message.setKind(49);
        message.setTag(tag);
        message.setSender(49);
        message.duration = duration;
        message.done = false;
        return message;
    }

    public static OutgoingMessage newImage(String tag, String file, int duration)
    {
        OutgoingMessage message = new OutgoingMessage();
        message.setKind(67);
        message.setTag(tag);
        message.setFile(file);
        message.setSender(49);
        message.duration = duration;
        message.done = false;
        return message;
    }

    public static OutgoingMessage newAudio(String tag, String file, int duration)
    {
        OutgoingMessage message = new OutgoingMessage();
        message.setKind(119);
        message.setTag(tag);
        message.setFile(file);
        message.setSender(49);
        message.duration = duration;
        message.done = false;
        return message;
    }

    public final void setLabel(String label)
    {
        this.label = label;
    }

    public final boolean isDone()
    {
        return done;
    }

    public final void markDone()
    {
        done = true;
    }

    public final int getDuration()
    {
        return duration;
    }

    public final String getLabel()
    {
        return label;
    }

    @Override
    public final boolean isPending()
    {
        // Pending is the inverse of done: true from creation until markDone.
        return !done;
    }

    @Override
    public final boolean isInline()
    {
        return false;
    }
}
