/*
 * Records why a user is leaving the payment screen. The chosen option index picks a reason string,
 * which is stored on PaymentActivity and sent to FlurryAgent under the PaymentFeedback event. The
 * activity then finishes.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

import com.flurry.android.FlurryAgent;

final class PaymentFeedbackDialogListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    PaymentFeedbackDialogListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // Indexes 0 to 3 map to the four reasons in order. Any other index leaves feedbackReason
        // unchanged, so the event logs whatever value the activity already held.
        switch (which) {
            case 0:
                this.activity.feedbackReason = "价格太贵";
                break;
            case 1:
                this.activity.feedbackReason = "没有支付宝";
                break;
            case 2:
                this.activity.feedbackReason = "支付失败";
                break;
            case 3:
                this.activity.feedbackReason = "随便看看";
                break;
        }
        Map hashMap = new HashMap();
        hashMap.put("PaymentFeedback", this.activity.feedbackReason);
        FlurryAgent.logEvent("PaymentFeedback", hashMap);
        // The activity finishes after logging, whichever option was picked.
        this.activity.finish();
    }
}
