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
        // Acts only when the back key (4) is released (action 1). Returning false lets the default
        // back handling still run.
        if (event.getAction() == 1 && keyCode == 4) {
            this.activity.morePanel.setVisibility(8);
            this.activity.inputBar.setVisibility(0);
            // Panel 0 is shown only while pending items remain.
            if (this.activity.contentAdapter.getPendingItems().size() != 0) {
                this.activity.panelSwitcher.showPanel(0);
            }
            ((BaseAdapter) this.activity.listHolder.getListView().getAdapter()).notifyDataSetChanged();
            // Scrolls to the last row. An empty adapter gives position -1.
            this.activity.listHolder.getListView().setSelection(this.activity.contentAdapter.getCount() - 1);
        }
        return false;
    }
}
