/*
 * Key listener for the problem screen that, when the back key is released, hides the edit panel,
 * shows its placeholder, refreshes the list and scrolls to the last row.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;

final class BackKeyListener implements View.OnKeyListener {
    final AskDoctorProblemActivity activity;

    BackKeyListener(AskDoctorProblemActivity askDoctorProblemActivity) {
        this.activity = askDoctorProblemActivity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // 1 and 4 are KeyEvent.ACTION_UP and KEYCODE_BACK, so this block runs once per back press
        // and not on key-down as well.
        if (event.getAction() == 1 && keyCode == 4) {
            this.activity.editPanel.setVisibility(View.GONE);
            this.activity.editPanelFake.setVisibility(View.VISIBLE);
            // The submit button is shown only while unsent messages remain.
            if (this.activity.problemListAdapter.getProblems().size() != 0) {
                this.activity.titleBar.setRightButtonVisibility(View.VISIBLE);
            }
            ((BaseAdapter) this.activity.listView.getListView().getAdapter()).notifyDataSetChanged();
            // This runs after notifyDataSetChanged, so the target row uses the refreshed count.
            this.activity.listView.getListView().setSelection(this.activity.problemListAdapter.getCount() - 1);
        }
        // Returning false leaves the event unconsumed, so the normal back-key handling still runs
        // after the panel swap.
        return false;
    }
}
