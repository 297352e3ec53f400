/*
 * The item picked in the unpaid-reason list is logged as a Flurry PaymentFeedback event, and the
 * pay activity is then finished whatever was picked. Nothing is stored locally.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

import java.util.HashMap;

import com.flurry.android.FlurryAgent;

/**
 * Why the user left AskDoctorPayActivity unpaid (items 0 to 3 of pay_feedback_choice): logged, and
 * the screen closes.
 */
final class PayFeedbackListener implements DialogInterface.OnClickListener {
    final AskDoctorPayActivity activity;

    PayFeedbackListener(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String[] reasons = { "价格太贵", "没有支付宝", "支付失败", "随便看看" };
        HashMap<String, String> values = new HashMap<String, String>();
        // which is the tapped item's position. Positions 0 to 3 map to the fixed reason texts; any
        // other value, for example 4, is logged as null instead of throwing.
        values.put("PaymentFeedback", which >= 0 && which < reasons.length ? reasons[which] : null);
        FlurryAgent.logEvent("PaymentFeedback", values);
        this.activity.finish();
    }
}
