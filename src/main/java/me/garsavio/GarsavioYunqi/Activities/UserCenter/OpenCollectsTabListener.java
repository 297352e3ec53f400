/*
 * Calls ActivityNavigator.startRegister from MyCollectsActivity with 1, where
 * LaunchPageClickListener passes 0 from the user center.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class OpenCollectsTabListener implements View.OnClickListener {
    final MyCollectsActivity activity;

    OpenCollectsTabListener(MyCollectsActivity myCollectsActivity) {
        this.activity = myCollectsActivity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.startRegister(this.activity, 1);
    }
}
