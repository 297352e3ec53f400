/*
 * Holds one assessment order parsed from a server JSON object, read for display and changed
 * locally only through the title and the viewed flag. fromJson turns the letter status into a
 * small int code. It requires status, created_time_ms, title, assessment_choice and id, and copies
 * the other keys only when present. Any JSONException makes fromJson return null instead of a
 * partial order.
 */
package me.garsavio.GarsavioYunqi.chat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssessOrder
{
    private String id;
    private String clinicNo;
    private Date createdAt;
    private String title;
    private int status;
    private int assessmentChoice;
    private boolean toDoc;
    private String clinicName;
    private String priceInfo;
    private String docId;
    private String docName;
    private String docImage;
    private boolean viewed;
    private String price;

    public AssessOrder()
    {
    }

    public static AssessOrder fromJson(JSONObject json)
    {
        AssessOrder order = new AssessOrder();
        try
        {
            // Letter to code: n=0, a=1, e=2, s=3, c=4, v=5, d=6, i=7. An unlisted letter assigns
            // nothing, so status keeps its default 0, the same as "n".
            String statusCode = json.getString("status");
            if(statusCode.equals("a"))
                order.status = 1;
            else
            if(statusCode.equals("c"))
                order.status = 4;
            else
            if(statusCode.equals("s"))
                order.status = 3;
            else
            if(statusCode.equals("n"))
                order.status = 0;
            else
            if(statusCode.equals("v"))
                order.status = 5;
            else
            if(statusCode.equals("e"))
                order.status = 2;
            else
            if(statusCode.equals("d"))
                order.status = 6;
            else
            if(statusCode.equals("i"))
                order.status = 7;
            String createdTime = json.getString("created_time_ms");
            // The timestamp arrives as a string of epoch milliseconds and is parsed to a long
            // before becoming a Date.
            order.createdAt = new Date(Long.parseLong(createdTime));
            order.title = json.getString("title");
            order.assessmentChoice = json.getInt("assessment_choice");
            order.id = json.getString("id");
            // Optional keys: an absent one leaves its field null, or false for to_doc and
            // is_viewed.
            if(json.has("clinic_no"))
                order.clinicNo = json.getString("clinic_no");
            if(json.has("price"))
                order.price = json.getString("price");
            if(json.has("clinic_name"))
                order.clinicName = json.getString("clinic_name");
            if(json.has("to_doc"))
                order.toDoc = json.getBoolean("to_doc");
            if(json.has("price_info"))
                order.priceInfo = json.getString("price_info");
            if(json.has("doc_id"))
                order.docId = json.getString("doc_id");
            if(json.has("doc_name"))
                order.docName = json.getString("doc_name");
            if(json.has("doc_image"))
                order.docImage = json.getString("doc_image");
            if(json.has("is_viewed"))
                order.viewed = json.getBoolean("is_viewed");
        }
        catch(JSONException jsonexception)
        {
            // A present optional key with a value of the wrong type also lands here, since has
            // only checks presence and the getter still throws.
            order = null;
        }
        return order;
    }

    public final String getId()
    {
        return id;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final Date getCreatedAt()
    {
        return createdAt;
    }

    public final String getTitle()
    {
        return title;
    }

    public final int getStatus()
    {
        return status;
    }

    public final String getClinicName()
    {
        return clinicName;
    }

    public final String getPriceInfo()
    {
        return priceInfo;
    }

    public final String getClinicNo()
    {
        return clinicNo;
    }

    /**
     * Changes only this object; nothing here reports the view anywhere else.
     */
    public final void markViewed()
    {
        viewed = true;
    }

    public final boolean isViewed()
    {
        return viewed;
    }

}
