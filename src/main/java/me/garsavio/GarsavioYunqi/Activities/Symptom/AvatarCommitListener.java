/*
 * Forwards a click to AvatarActivity's access$600 helper; this listener adds no logic of its own.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class AvatarCommitListener implements View.OnClickListener {
    final AvatarActivity activity;
    AvatarCommitListener(AvatarActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView) {
        AvatarActivity.access$600(activity);
    }
}
