/*
 * Receives the message behind a pending post's delete button when it is tapped.
 */
package me.garsavio.Common.clinic;

import me.garsavio.GarsavioYunqi.chat.Message2;

public interface PostActionListener
{
    void onPostAction(Message2 msg);
}
