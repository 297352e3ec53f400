/*
 * Shows a label for the current star rating in ClinicRemarkActivity's suggestionView. The labels
 * run from strongly dissatisfied at 1 star to strongly satisfied at 5.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ClinicRemarkActivity activity;

    RatingChangeListener(ClinicRemarkActivity clinicRemarkActivity) {
        activity = clinicRemarkActivity;
    }

    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only whole ratings from 1 to 5 match. A fractional value such as 2.5, or 0, leaves the
        // previous label in place.
        if (rating == 1.0f) {
            activity.suggestionView.setText("很不满意");
        } else if (rating == 2.0f) {
            activity.suggestionView.setText("不满意");
        } else if (rating == 3.0f) {
            activity.suggestionView.setText("一般");
        } else if (rating == 4.0f) {
            activity.suggestionView.setText("满意");
        } else if (rating == 5.0f) {
            activity.suggestionView.setText("很满意");
        }
    }
}
