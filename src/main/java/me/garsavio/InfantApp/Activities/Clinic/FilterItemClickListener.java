/*
 * Handles a tap on a filter cell. The cell's tag text becomes FilterDialog.selectedTag, the dialog
 * is dismissed, and the tag is passed to the dialog's listener if one is set.
 */
package me.garsavio.InfantApp.Activities.Clinic;

import android.view.View;
import android.widget.TextView;

final class FilterItemClickListener implements View.OnClickListener {
    final FilterDialog dialog ;

    FilterItemClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String tag = (String) ((TextView) view).getTag();
        // The selection is recorded before the listener runs, so the next dialog shows this entry
        // checked even if the reload that follows fails.
        FilterDialog.selectedTag = tag;
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            this.dialog.listener.onTagSelected(tag);
        }
    }
}
