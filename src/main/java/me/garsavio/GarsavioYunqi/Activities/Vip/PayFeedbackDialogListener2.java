/*
 * Pay feedback list listener for AskChoosedDocPayActivity. It maps item indexes 0 to 3 to four
 * fixed reason strings in that activity's payNote, logs the note to Flurry under the
 * PaymentFeedback key, then finishes.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

final class PayFeedbackDialogListener2 implements DialogInterface.OnClickListener {
    final AskChoosedDocPayActivity activity;

    PayFeedbackDialogListener2(AskChoosedDocPayActivity askChoosedDocPayActivity) {
        this.activity = askChoosedDocPayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // An index with no case keeps the previous payNote, which is then logged as is, possibly
        // null.
        switch (id) {
            case 0:
                this.activity.payNote = "价格太贵";
                break;
            case 1:
                this.activity.payNote = "没有支付宝";
                break;
            case 2:
                this.activity.payNote = "支付失败";
                break;
            case 3:
                this.activity.payNote = "随便看看";
                break;
        }
        Map<String, String> values = new HashMap<>();
        values.put("PaymentFeedback", this.activity.payNote);
        // finish() comes after the log call, so the event is sent even though the screen closes.
        FlurryAgent.logEvent("PaymentFeedback", values);
        this.activity.finish();
    }
}
