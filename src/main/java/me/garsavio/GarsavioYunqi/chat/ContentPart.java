/*
 * Parses one part of a chat record's content into an inline message whose kind code comes from the
 * part's type.
 */
package me.garsavio.GarsavioYunqi.chat;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentPart extends Message2
{
    public static ContentPart fromJson(JSONObject json)
    {
        ContentPart part = new ContentPart();
        try
        {
            String type = json.getString("type");
            // text, image, audio and request_assess map to 49, 67, 119 and 309; any other type
            // returns null.
            if (type.equals("text"))
                part.setKind(49);
            else if (type.equals("image"))
                part.setKind(67);
            else if (type.equals("audio"))
                part.setKind(119);
            else if (type.equals("request_assess"))
                part.setKind(309);
            else
                return null;
            // Text parts must carry a text key, which is stored as the tag; other kinds take tag
            // and file only when present.
            if (part.getKind() == 49) {
                part.setTag(json.getString("text"));
            } else {
                if (json.has("tag"))
                    part.setTag(json.getString("tag"));
                if (json.has("file"))
                    part.setFile(json.getString("file"));
            }
        }
        catch (JSONException jsonexception)
        {
            part = null;
        }
        return part;
    }

    @Override
    public final boolean isInline()
    {
        return true;
    }
}
