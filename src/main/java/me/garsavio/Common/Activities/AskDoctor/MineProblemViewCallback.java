package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import me.garsavio.Common.inputbar.AskBarCallback;

final class MineProblemViewCallback implements AskBarCallback {
    @Override
    public void onAddImage() {
        activity.showAttachmentDialog();
    }

    @Override
    public void onSend(String text) {
        this.activity.attachText(text);
    }

    @Override
    public void onAddAudio() {
        this.activity.showImagePickDialog();
    }

    @Override
    public void onEditFocus() {

        // While editing, the submit button is hidden and the list jumps to its last row, so the newest
        // messages stay visible.
        activity.titleBar.setRightButtonVisibility(View.INVISIBLE);
        ListAdapter adapter = activity.pullToRefreshList.getListView().getAdapter();
        activity.pullToRefreshList.getListView().setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onEditCancel() {
        // The submit button comes back only when items are pending. The rows are redrawn before the list
        // scrolls to the end.
        if (activity.pendingItems.size() != 0) {
            activity.titleBar.setRightButtonVisibility(View.VISIBLE);
        }
        BaseAdapter adapter = (BaseAdapter)activity.pullToRefreshList.getListView().getAdapter();
        adapter.notifyDataSetChanged();
        activity.pullToRefreshList.getListView().setSelection(adapter.getCount() - 1);
    }

    MineProblemViewCallback(MineProblemDetailActivity activity2) {
        activity = activity2;
    }

    final MineProblemDetailActivity activity;
}
