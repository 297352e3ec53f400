package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.view.View;

final class FavorToggleClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    FavorToggleClickListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Taps while favorBusy are dropped. favorFailed is true once favored (see FavorCallback),
        // so toggleFavor gets the opposite.
        if (!this.activity.favorBusy) {
            if (this.activity.favorFailed) {
                this.activity.toggleFavor(false);
            } else {
                this.activity.toggleFavor(true);
            }
        }
    }
}
