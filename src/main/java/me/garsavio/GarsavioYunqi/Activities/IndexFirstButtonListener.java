/*
 * Forwards a click to IndexActivity.openConsult; the clicked view is not inspected.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.view.View;

final class IndexFirstButtonListener implements View.OnClickListener {
    IndexFirstButtonListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openConsult();
    }
    final IndexActivity activity;
}
