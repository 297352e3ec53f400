/*
 * A tap on one price row closes the activity's dialog and starts the pay screen for its problem.
 * The index picks matching entries from the prices, months and ratios arrays, and the source is
 * fixed as PayFromAccelerate.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/**
 * One price of the accelerate dialog: the problem is paid at that price (request 786), with the
 * reply time and the share of users at that price shown on the pay screen.
 */
final class SupportPriceClickListener implements View.OnClickListener {
    final AskDocPaidResponseActivity activity;
    private final int index;

    SupportPriceClickListener(AskDocPaidResponseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
        // index must be valid for all three parallel arrays. For example, index 1 passes prices[1]
        // twice, then months[1] and ratios[1].
        int price = this.activity.prices[this.index];
        ActivityNavigator.startAskDoctorPay(this.activity, this.activity.problemId, price, price,
                this.activity.months[this.index], this.activity.ratios[this.index], false, 786, "PayFromAccelerate");
    }
}
