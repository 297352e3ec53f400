/*
 * Shows the screen after a question is submitted. onCreate reads the problem id, price, status,
 * channel and limit text from the launching intent's extras and uses them to decide whether the
 * pay button and the channel row are shown. Listener objects receive this activity and act on its
 * package-visible fields. showAccelerateDialog builds a dialog, stores it in the dialog field and,
 * through setupPriceButtons, wires four price buttons whose index picks a position in the parallel
 * prices, months and ratios arrays. A successful return for request 786 hides the pay button.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.YunqiApp.R;

import org.json.JSONException;

/**
 * 发起图文问诊的
 */
public class AskDocPaidResponseActivity extends CYDoctorActivity {

    String problemId;

    private int price;

    private int status;

    private boolean isChoosedDoc = false;

    private String result;

    private String exceedLimitString;

    /**
     * Stays 0 when the info_channel_id extra is absent, so the later -1 test passes for a missing
     * id; only an explicit -1 excludes the channel.
     */
    int infoChannelId;

    String infoChannelName;

    String infoChannelType;

    /**
     * Holds the most recently built accelerate dialog; each call to showAccelerateDialog replaces
     * the earlier reference.
     */
    Dialog dialog;

    /**
     * Gives each of the four price buttons its own listener carrying its index 0 to 3, and gives
     * the wait layout a separate listener; the loop bound 3 must stay in step with the length of
     * supportPriceIds, or the array lookup runs past its end.
     */
    final void setupPriceButtons(View dialogView) {

        for (int index = 0; index <= 3; index++) {
            View view = dialogView.findViewById(supportPriceIds[index]);
            view.setOnClickListener(new SupportPriceClickListener(this, index));
        }
        dialogView.findViewById(R.id.wait_layout).setOnClickListener(new WaitLayoutClickListener(this));

    }

    /**
     * Positions line up with prices, months and ratios: index 2 is the third button, price 12, 3
     * months and ratio 85, so reordering one array means reordering all four.
     */
    private final int[] supportPriceIds = { R.id.support_price_1, R.id.support_price_2, R.id.support_price_3,
            R.id.support_price_4 };

    final int[] prices = { 50, 18, 12, 6 };

    final int[] months = { 1, 2, 3, 6 };

    final float[] ratios = { 100, 95, 85, 80 };

    /**
     * Static helper that takes the activity explicitly. The bold info text, the idea price text
     * and the price buttons are all set on the inflated view before setContentView; then the
     * window is made transparent, pinned top-centre and sized, and only then shown.
     */
    static void showAccelerateDialog(AskDocPaidResponseActivity activity) {

        activity.dialog = new Dialog(activity);

        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = mLayoutInflater.inflate(R.layout.accelerate_dialog_view, null);

        TextView infoTextView = (TextView) dialogView.findViewById(R.id.info_text);
        infoTextView.getPaint().setFakeBoldText(true);
        TextView ideaPriceInfoTextView = (TextView) dialogView.findViewById(R.id.idea_price_info_text);
        // Fallback text that stays when the cached daily data has no idea_pirce_string entry,
        // because the JSONException is swallowed before the assignment happens.
        String ideaPriceString = "82.5%用户选择";
        try {
            // getInstance is called with the activity before the static loadCachedDaily, and its
            // return value is discarded.
            DailyRequestManager.getInstance(activity);
            ideaPriceString = DailyRequestManager.loadCachedDaily().getString("idea_pirce_string");
        } catch (JSONException e) {
        }
        ideaPriceInfoTextView.setText(ideaPriceString);

        activity.setupPriceButtons(dialogView);

        activity.dialog.setContentView(dialogView);

        Window dialogWindow = activity.dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // 85% of the display width: on a 1080-pixel-wide screen this is (int) 918.0 = 918 pixels.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
        activity.dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result for request code 786 hides the pay button; every other combination
        // goes to the base class.
        if (resultCode == RESULT_OK && requestCode == 786) {
            ((TextView) findViewById(R.id.pay)).setVisibility(View.GONE);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_doc_pay_finish_view);
        Intent intent = getIntent();

        try {
            Bundle extra = intent.getExtras();
            this.problemId = extra.getString("problemId");

            if (extra != null && extra.containsKey("price")) {
                this.price = extra.getInt("price");
            }

            if (extra != null && extra.containsKey("status")) {
                this.status = extra.getInt("status");
            }

            if (extra != null && extra.containsKey("isChoosedDoc")) {
                this.isChoosedDoc = extra.getBoolean("isChoosedDoc");
            }

            if (extra != null && extra.containsKey("info_channel_id")) {
                this.infoChannelId = extra.getInt("info_channel_id");
            }

            if (extra != null && extra.containsKey("info_channel_name")) {
                this.infoChannelName = extra.getString("info_channel_name");
            }

            if (extra != null && extra.containsKey("info_channel_type")) {
                this.infoChannelType = extra.getString("info_channel_type");
            } else {
                // A missing extra yields "d" rather than leaving the type unset.
                this.infoChannelType = "d";
            }

            if (extra != null && extra.containsKey("exceed_limit_string")) {
                this.exceedLimitString = extra.getString("exceed_limit_string");
            }

            if (extra != null && extra.containsKey("result")) {
                this.result = extra.getString("result");
            }

        } catch (Exception ex) {
            finish();
        }

        titleBar.setTitle("提交成功");
        View payBtn = findViewById(R.id.pay);
        
        final TextView related_info = (TextView) this.findViewById(R.id.related_info);
        final TextView related_channel = (TextView) this.findViewById(R.id.related_channel);
        // The channel name is set and a ShowRecommendedFeed event is logged with
        // from=AskCompletePage only when subscriptionLevel is 1, the channel id is not -1 and the
        // name is non-empty.
        if(GarsavioDoctor.subscriptionLevel==1&&infoChannelId!=-1){
        	related_channel.setVisibility(View.VISIBLE);
        	 if(!TextUtils.isEmpty(infoChannelName)){
        		related_channel.setText(this.infoChannelName);
        		HashMap<String,String> params = new HashMap<String,String>();
                params.put("from", "AskCompletePage");
                params.put("title", this.infoChannelName);
                FlurryAgent.logEvent("ShowRecommendedFeed", params);
        	}
        }
        related_channel.setVisibility(View.GONE);
        related_channel.setOnClickListener(new RelatedChannelClickListener(this));
        related_info.setOnClickListener(new RelatedInfoClickListener(this));

        findViewById(R.id.corner).setOnClickListener(new CornerClickListener(this));

        // Offer paying only for a free, non-directed problem that hit the limit
        if (price == 0 && status != 1 && status != 3 && status != 5 && !this.isChoosedDoc
                && !TextUtils.isEmpty(this.exceedLimitString)) {
            // Example: price 0, status 2, no chosen doctor and a non-empty limit text pass every
            // test; status 3 or a price of 6 leaves the visibility untouched.
            payBtn.setVisibility(View.VISIBLE);
        }

        // The click listener is attached even when the button stays hidden.
        payBtn.setOnClickListener(new PayClickListener(this));
        ((TextView) findViewById(R.id.exceed_limit_text)).setVisibility(View.VISIBLE);
        // The limit text view is made visible regardless; its text prefers exceedLimitString, then
        // result, and keeps the layout's text when both are null or empty.
        if (!TextUtils.isEmpty(exceedLimitString)) {
            ((TextView) findViewById(R.id.exceed_limit_text)).setText(this.exceedLimitString);
        } else if (!TextUtils.isEmpty(result)) {
            ((TextView) findViewById(R.id.exceed_limit_text)).setText(this.result);
        }
    }

}
