/*
 * Handles a long press on the problem detail message list. For a message of kind 49 it strips
 * anchor markup from the message tag, keeps the link text, stores the result on the activity and
 * shows dialog 77. The press is reported as handled in every case.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.chat.Message2;

final class ProblemDetailItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener
{
    ProblemDetailItemLongClickListener(ProblemDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        // Acts only when the event comes from the activity's own adapter and i is below its count.
        // The message read sits at i - 1, one before the pressed position.
        if(adapterview.getAdapter() == activity.adapter && activity.adapter.getCount() > i)
        {
            Message2 message = (Message2)activity.adapter.getItem(i - 1);
            if(message.getKind() == 49)
            {
                String s = message.getTag();
                StringBuilder stringbuilder = new StringBuilder();
                // strip the <a href=...>...</a> markup, keeping only the link text
                do
                {
                    if(!s.contains("<a href="))
                        break;
                    // Example: for "see <a href=x>here</a> now" this appends "see ", then "here";
                    // the leftover " now" is added after the loop, giving "see here now".
                    stringbuilder.append(s.substring(0, s.indexOf("<a href=")));
                    s = s.substring(s.indexOf("<a href="));
                    // An anchor with no closing > or </a> ends the loop, and whatever is left in s
                    // at that point is appended unchanged below.
                    if(!s.contains(">"))
                        break;
                    s = s.substring(1 + s.indexOf(">"));
                    if(!s.contains("</a>"))
                        break;
                    stringbuilder.append(s.substring(0, s.indexOf("</a>")));
                    s = s.substring(4 + s.indexOf("</a>"));
                } while(true);
                if(s.length() != 0)
                    stringbuilder.append(s);
                activity.imageUrl = stringbuilder.toString();
                activity.showDialog(77);
                return true;
            }
        }
        // Returns true even when nothing matched, so Android treats every long press as handled.
        return true;
    }

    final ProblemDetailActivity activity;
}
