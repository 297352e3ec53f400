/*
 * Switches the avatar's gender. It flips isMale, calls the access$1300 helper, redraws the body
 * image and clears the selection layer, so no selection drawn on the old body stays visible.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class ExpandToggleListener implements View.OnClickListener {
    final AvatarActivity activity;
    ExpandToggleListener(AvatarActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView) {
        activity.isMale = !activity.isMale;
        AvatarActivity.access$1300(activity);
        activity.updateBodyImage();
        activity.selectionLayer.setImageBitmap(null);
    }
}
