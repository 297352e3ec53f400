/*
 * Flips the avatar between front and back with the same steps as the gender toggle. It then swaps
 * the toggle button's background: while the front shows, the button carries the back drawable, and
 * the other way round. The selection layer is cleared last so no old selection remains.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

import me.garsavio.YunqiApp.R;

final class FrontBackToggleListener implements View.OnClickListener {
    final AvatarActivity activity;
    FrontBackToggleListener(AvatarActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView) {
        activity.isFront = !activity.isFront;
        AvatarActivity.access$1300(activity);
        activity.updateBodyImage();
        if (activity.isFront) {
            activity.findViewById(R.id.back_front).setBackgroundResource(R.drawable.button_back);
        } else {
            activity.findViewById(R.id.back_front).setBackgroundResource(R.drawable.button_front);
        }
        activity.selectionLayer.setImageBitmap(null);
    }
}
