/*
 * Builds a read-only page entirely from the starting intent. It fills the header text and
 * portrait, inflates rows from the JSON array extras for stars and remarks, and builds InquiryDay
 * objects from the hours. onCreate fixes both action flags from the prices and the parsed days,
 * and the click and touch listeners on the two bottom buttons read those flags. A phone order goes
 * through PhoneOrderDialog; when the user must register first, setConsultParams parks the chosen
 * hour and onActivityResult turns it into a payment.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.api.InquiryDay;
import me.garsavio.GarsavioYunqi.api.InquiryHour;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.dialog.OrderInfo;
import me.garsavio.GarsavioYunqi.dialog.PhoneOrderDialog;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.YunqiApp.R;

/**
 * What patients said of a doctor: the stars, how many gave each, and the remarks, all handed over
 * by the doctor's home page as extras (lists as JSON arrays). The bottom buttons ask the doctor a
 * question ("pro_price") or order a phone consultation at one of the hours of "clinic_hour"
 * ("tel_price"); a negative price means the doctor takes none.
 */
public class ClinicDoctorCommentDetailActivity extends CYDoctorActivity {
    Intent intent;
    /**
     * True when "pro_price" is 0 or more; set once in onCreate and not changed afterwards.
     */
    boolean commentEnabled;
    /**
     * True only when "tel_price" is 0 or more and at least one day of hours was parsed.
     */
    boolean replyEnabled;
    /** The doctor's id, under which the doctor home keeps the reply count. */
    String problemId;
    /** The remarks, as JSON objects. */
    ArrayList replies = new ArrayList();
    /**
     * Filled from "clinic_hour" in onCreate and handed by reference to the phone order dialog.
     */
    private ArrayList inquiryDays = new ArrayList();
    /**
     * Null until setConsultParams runs; onActivityResult passes them on in this order.
     */
    private String askName, askDesc, askWeekday, askDate, askTime, askPrice, askDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clinic_doctor_comment_detail_view);
        this.intent = getIntent();
        this.problemId = this.intent.getStringExtra("doctor_id");
        this.titleBar.setTitle("患者评价");
        ((TextView) findViewById(R.id.doctor_name)).setText(this.intent.getStringExtra("doctor_name"));
        ((TextView) findViewById(R.id.doctor_title)).setText(this.intent.getStringExtra("doctor_title"));
        ((TextView) findViewById(R.id.hospital)).setText(this.intent.getStringExtra("hospital"));
        ((TextView) findViewById(R.id.doctor_star)).setText(String.format("%.1f 星  %d 评价",
                Double.valueOf(this.intent.getDoubleExtra("star", 0)), Integer.valueOf(this.intent.getIntExtra("assess_num", 0))));
        WebImageView portrait = (WebImageView) findViewById(R.id.portrait);
        portrait.reset();
        portrait.setImageUrl(this.intent.getStringExtra("image_url"));
        ImageLoader.getInstance(this).load(portrait);
        // One try covers all three arrays, so malformed star JSON also stops the remarks and hours
        // from loading, and the page keeps only the rows added before the exception.
        try {
            fillRows(R.id.star_list_layout, new JSONArray(this.intent.getStringExtra("star_list")), false);
            JSONArray remarks = new JSONArray(this.intent.getStringExtra("remark_list"));
            fillRows(R.id.remark_list_layout, remarks, true);
            JSONArray days = new JSONArray(this.intent.getStringExtra("clinic_hour"));
            for (int i = 0; i < days.length(); i++) {
                // A day missing any required key throws, which skips that day and every day after
                // it.
                this.inquiryDays.add(toInquiryDay(days.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int proPrice = this.intent.getIntExtra("pro_price", -1);
        int telPrice = this.intent.getIntExtra("tel_price", -1);
        // The -1 default means a missing price counts as not offered.
        this.commentEnabled = proPrice >= 0;
        // Days are counted after parsing, so broken hours disable phone orders even when a price
        // is set; the labels that follow print Math.abs of each price, so a missing price shows as
        // 1元.
        this.replyEnabled = telPrice >= 0 && this.inquiryDays.size() > 0;
        ((TextView) findViewById(R.id.text_left_small)).setText("(" + Math.abs(proPrice) + "元)");
        ((TextView) findViewById(R.id.text_right_small)).setText("(" + Math.abs(telPrice) + "元)");
        findViewById(R.id.button_left).setOnClickListener(new CommentActionClickListener(this));
        findViewById(R.id.button_left).setOnTouchListener(new CommentTouchToastListener(this));
        findViewById(R.id.button_right).setOnClickListener(new ReplyClickListener(this));
        findViewById(R.id.button_right).setOnTouchListener(new ReplyTouchToastListener(this));
    }

    /** A row per star count ("N星: M人"), or per remark (its stars and time over its text). */
    private void fillRows(int layoutId, JSONArray rows, boolean remarks) throws JSONException {
        // Rows are appended to whatever the layout already holds, so calling this twice for one
        // layout doubles the rows.
        LinearLayout layout = (LinearLayout) findViewById(layoutId);
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < rows.length(); i++) {
            // Fields are read with opt methods, so a missing field shows as empty text, NaN stars
            // or 0 people instead of throwing; only an entry that is not an object throws.
            JSONObject row = rows.getJSONObject(i);
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params, and addView then attaches it.
            View view = inflater.inflate(R.layout.related_info_item, layout, false);
            if (remarks) {
                // Only remark rows are kept in replies, in the array's order.
                this.replies.add(row);
                ((TextView) view.findViewById(R.id.item_title)).setText(row.optString("remark"));
                ((TextView) view.findViewById(R.id.item_text)).setText(row.optDouble("star") + "星  " + row.optString("time"));
            } else {
                ((TextView) view.findViewById(R.id.item_title)).setText(row.optDouble("star") + "星: " + row.optInt("number") + "人");
            }
            layout.addView(view);
        }
    }

    /**
     * Unlike fillRows, this reads strictly: getString, getJSONArray and getInt throw on any
     * missing key. For example, a day whose "hour" array holds {"time":"9:00","available":1}
     * yields one available hour.
     */
    private static InquiryDay toInquiryDay(JSONObject json) throws JSONException {
        InquiryDay day = new InquiryDay();
        day.date = json.getString("date");
        day.weekday = json.getString("weekday");
        day.dateStr = json.getString("date_str");
        JSONArray hours = json.getJSONArray("hour");
        for (int i = 0; i < hours.length(); i++) {
            InquiryHour hour = new InquiryHour();
            hour.time = hours.getJSONObject(i).getString("time");
            // Only exactly 1 counts as available; 0, 2 or -1 all give false.
            hour.available = hours.getJSONObject(i).getInt("available") == 1;
            day.hours.add(hour);
        }
        return day;
    }

    /** Asks the doctor a paid question. */
    final void postComment() {
        // The price falls back to 0 when missing and the clinic number to -1; "PayFromDoctor" is
        // passed on as given.
        ActivityNavigator.startAskChoosedDocPay(this, this.problemId, this.intent.getStringExtra("doctor_name"),
                this.intent.getStringExtra("image_url"), this.intent.getIntExtra("pro_price", 0),
                this.intent.getIntExtra("clinic_no", -1), "PayFromDoctor");
    }

    /** Offers the doctor's phone hours; a chosen hour goes to the payment. */
    final void postReply() {
        OrderInfo order = new OrderInfo();
        // The list itself is shared with the order, not copied.
        order.items = this.inquiryDays;
        order.title = this.intent.getStringExtra("doctor_name");
        // remark carries the doctor's id held in problemId.
        order.remark = this.problemId;
        // price takes the "coxt_text" string extra, while subtitle gets the numeric tel_price as
        // text, so 30 becomes "30".
        order.price = this.intent.getStringExtra("coxt_text");
        order.subtitle = String.valueOf(this.intent.getIntExtra("tel_price", 0));
        order.date = this.intent.getStringExtra("duration");
        // The title bar's height is read at click time and passed to the dialog along with the
        // quickPass flag.
        new PhoneOrderDialog(this, order, this.titleBar.getView().getHeight(),
                this.intent.getBooleanExtra("quickPass", false), false).create().show();
    }

    /** Holds the chosen hour while the user registers (request 4), as the doctor home does. */
    public final void setConsultParams(String doctorId, String doctorName, String weekday, String date,
            String time, String price, String duration) {
        // doctorId is stored in askName and doctorName in askDesc; onActivityResult passes them on
        // in those same positions.
        this.askName = doctorId;
        this.askDesc = doctorName;
        this.askWeekday = weekday;
        this.askDate = date;
        this.askTime = time;
        this.askPrice = price;
        this.askDuration = duration;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from request 4 uses the parked fields, which are null if
        // setConsultParams never ran; every other result goes to the base class.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            ActivityNavigator.startPaymentQuick(this, this.askName, this.askDesc, this.askWeekday, this.askDate,
                    this.askTime, this.askPrice, this.askDuration, "DoctorHomeAskedViaPhone",
                    this.intent.getBooleanExtra("quickPass", false));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
