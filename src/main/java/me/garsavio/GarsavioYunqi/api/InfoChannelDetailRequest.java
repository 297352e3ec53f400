/*
 * Builds the GET request for one info channel's detail and turns the JSON reply into a
 * ChannelInfo. The constructor keeps the channel id. getPath puts that id into the URL next to the
 * device id, and parseResponse copies it into the result instead of reading it from the body.
 * Every required top-level key must parse, and so must every key in the nested info_channel object
 * when that object is present, or the whole result becomes null. Response always wraps whatever
 * parseResponse built, either the ChannelInfo or null.
 */
package me.garsavio.GarsavioYunqi.api;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

public final class InfoChannelDetailRequest extends Request
{
    /**
     * The only source of the channel id: both the URL and the parsed ChannelInfo take it from
     * here.
     */
    private int channelId;

    public InfoChannelDetailRequest(int id, RequestCallback callback)
    {
        super(callback);
        channelId = id;
    }

    @Override
    public final HttpMethod getMethod()
    {
        return HttpMethod.Get;
    }

    @Override
    protected final Response parseResponse(String body)
    {
        ChannelInfo info = new ChannelInfo();
        try
        {
            JSONObject json = new JSONObject(body);
            // Set before any key is read, but lost anyway if a later key fails, since the catch
            // drops the whole object.
            info.channelId = channelId;
            // getString and getBoolean throw JSONException on a missing key, so these seven keys
            // are required.
            info.name = json.getString("name");
            info.intro = json.getString("intro");
            info.image = json.getString("image");
            info.shareIntro = json.getString("share_intro");
            info.shareImage = json.getString("share_image");
            info.subscribed = json.getBoolean("is_sub");
            info.pushEnabled = json.getBoolean("is_push");
            // The news page a shared non-date channel links to; optional.
            info.newsId = json.optInt("news_id");
            // Without info_channel, none of the nested fields, isChannel included, are assigned
            // here.
            if(json.has("info_channel"))
            {
                JSONObject channelJson = json.getJSONObject("info_channel");
                info.infoChannelId = channelJson.getInt("info_channel_id");
                info.infoChannelName = channelJson.getString("info_channel_name");
                info.infoChannelDigest = channelJson.getString("info_channel_digest");
                info.detail = channelJson.getString("info_channel_type");
                info.infoChannelSubType = channelJson.getString("info_channel_sub_type");
                info.infoChannelImage = channelJson.getString("info_channel_image");
                // The three dates are optional; an absent one becomes an empty string rather than
                // null.
                if(channelJson.has("child_birth_date"))
                    info.childBirthDate = channelJson.getString("child_birth_date");
                else
                    info.childBirthDate = "";
                if(channelJson.has("menses_date"))
                    info.mensesDate = channelJson.getString("menses_date");
                else
                    info.mensesDate = "";
                if(channelJson.has("confinement_date"))
                    info.confinementDate = channelJson.getString("confinement_date");
                else
                    info.confinementDate = "";
                // Only type "c" channels with sub type "i" or "p" are date based (isChannel)
                if(info.detail.equals("c"))
                {
                    // Example: type "c" with sub type "p" gives true; type "c" with sub type "x",
                    // or type "a" with sub type "i", gives false.
                    if(info.infoChannelSubType.equals("i") || info.infoChannelSubType.equals("p"))
                        info.isChannel = true;
                    else
                        info.isChannel = false;
                } else
                {
                    info.isChannel = false;
                }
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            // Callers then get a Response whose data is null, not an exception.
            info = null;
        }
        return new Response(info);
    }

    @Override
    public final String getPath()
    {
        // For channel 12 this yields /api/info_channel/12/detail/?platform=android&device_id=
        // followed by the device id exactly as returned.
        return String.format("/api/info_channel/%d/detail/?platform=android&device_id=%s", new Object[] {
            Integer.valueOf(channelId), DeviceInfo.getInstance(context).getDeviceId()
        });
    }
}
