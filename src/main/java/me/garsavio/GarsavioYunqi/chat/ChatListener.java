/*
 * Receives each chat message when it is added and again when it changes.
 */
package me.garsavio.GarsavioYunqi.chat;

public interface ChatListener
{
    public abstract void onMessageAdded(Message2 message);

    public abstract void onMessageUpdated(Message2 message);
}
