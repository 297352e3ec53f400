/*
 * Shared state for chat messages: int codes for sender and kind, a tag string, a file reference
 * and display text. Subclasses fill it through the setters and decide isInline; isPending stays
 * false unless a subclass overrides it.
 */
package me.garsavio.GarsavioYunqi.chat;

public abstract class Message2
{
    private int sender;
    private int kind;
    private String tag;
    private String file;
    /**
     * Starts null and is set only through setText; the JSON parsers in this package fill tag, not
     * text.
     */
    private CharSequence text;

    public Message2()
    {
        text = null;
    }

    public final void setSender(int sender)
    {
        this.sender = sender;
    }

    public final void setText(CharSequence text)
    {
        this.text = text;
    }

    public final void setKind(int kind)
    {
        this.kind = kind;
    }

    public final void setTag(String tag)
    {
        this.tag = tag;
    }

    public final void setFile(String file)
    {
        this.file = file;
    }

    public abstract boolean isInline();

    public boolean isPending()
    {
        return false;
    }

    public final String getTag()
    {
        return tag;
    }

    public final int getSender()
    {
        return sender;
    }

    public final int getKind()
    {
        return kind;
    }

    public final String getFile()
    {
        return file;
    }

    public final CharSequence getText()
    {
        return text;
    }
}
