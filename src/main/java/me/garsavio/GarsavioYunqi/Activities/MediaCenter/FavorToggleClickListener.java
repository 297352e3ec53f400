/*
 * Click handler for the favor button. Unless favorBusy is set, it passes the negation of the
 * activity's favored flag to toggleFavor.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.view.View;

final class FavorToggleClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    FavorToggleClickListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Taps while favorBusy are dropped. toggleFavor gets the opposite of favored.
        if (!this.activity.favorBusy) {
            if (this.activity.favored) {
                this.activity.toggleFavor(false);
            } else {
                this.activity.toggleFavor(true);
            }
        }
    }
}
