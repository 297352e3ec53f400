/*
 * Parses one chat record: its id, its creation time and a content string that itself holds a JSON
 * array of parts. Each part goes through ContentPart.fromJson, gets the record's sender code and
 * is kept in order. Assessment requests are the exception and only raise a flag. A JSONException
 * anywhere returns null.
 */
package me.garsavio.GarsavioYunqi.chat;

import java.util.Date;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChatRecord
{
    private String id;
    private boolean hasAssessRequest;
    private Date createdAt;
    /**
     * Raw list; only ContentPart values are added, in the array's order.
     */
    private LinkedList items;

    public ChatRecord()
    {
        hasAssessRequest = false;
    }

    public static ChatRecord fromJson(JSONObject json)
    {
        ChatRecord chatrecord = new ChatRecord();
        try
        {
            chatrecord.createdAt = new Date(json.getLong("created_time_ms"));
            chatrecord.id = json.getString("id");
            chatrecord.items = new LinkedList();
            String type = json.getString("type");
            int sender;
            // Sender code from the record type: "p" gives 49, "d" gives 67, any other type gives
            // 119.
            if(type.equals("p"))
                sender = 49;
            else if(type.equals("d"))
                sender = 67;
            else
                sender = 119;
            String content = json.getString("content");
            // content is a string, not an array, so it is parsed a second time.
            JSONArray array = new JSONArray(content);
            int count = array.length();
            int index = 0;
            while (index < count) {
                ContentPart part = ContentPart.fromJson(array.optJSONObject(index));
                // Parts of unknown type, or parts that fail to parse, come back null and are
                // skipped without failing the record.
                if (part != null) {
                    // Assessment requests only set a flag and are not listed
                    if (part.getKind() == 309) {
                        chatrecord.hasAssessRequest = true;
                    } else {
                        part.setSender(sender);
                        chatrecord.items.add(part);
                    }
                }
                index++;
            }
            return chatrecord;
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            chatrecord = null;
        }
        return chatrecord;
    }

    public final Date getCreatedAt()
    {
        return createdAt;
    }

    public final LinkedList getItems()
    {
        return items;
    }
}
