/*
 * Builds a POST whose endpoint depends on a numeric type and whose query string carries a list of
 * ids. encodeIds flattens the id list into one encoded value, and getPath picks one of four
 * endpoints for types 1 to 4. The reply is not parsed into a result.
 */
package me.garsavio.GarsavioYunqi.api;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class FavorRequest extends Request
{
    private ArrayList<String> ids;
    private int type;

    public FavorRequest(ArrayList<String> ids, int type, RequestCallback callback)
    {
        super(callback);
        this.ids = ids;
        this.type = type;
    }

    // Joins the ids with "|" and URL-encodes the result
    private String encodeIds()
    {
        StringBuffer buffer = new StringBuffer();
        // The bound i <= size - 1 behaves like i < size, and an empty list gives an empty string.
        // For example, ["7","9"] becomes 7|9, which encodes to 7%7C9.
        for (int i = 0; i <= this.ids.size() - 1; i++)
        {
            buffer.append((String)this.ids.get(i));
            if (i != this.ids.size() - 1)
                buffer.append("|");
        }
        return URLEncoder.encode(buffer.toString());
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath()
    {
        if (this.type == 1)
            return String.format("/api/favor/doctor/?id=%s", new Object[] { encodeIds() });
        if (this.type == 2)
            return String.format("/api/favor/hospital/?id=%s", new Object[] { encodeIds() });
        if (this.type == 3)
            return String.format("/api/favor/condition/?id=%s", new Object[] { encodeIds() });
        if (this.type == 4)
            return String.format("/api/problem/collect/?id=%s", new Object[] { encodeIds() });
        // Any type outside 1 to 4 yields an empty string instead of a path.
        return "";
    }

    @Override
    protected final Response parseResponse(String content)
    {
        return null;
    }
}
