/*
 * Holds the grid cells in two parallel lists. Labels cover every cell, and contents cover only the
 * sections. addSection inserts each section label ahead of the actions, so positions 0 to
 * contents.size()-1 are always sections. setSelectedIndex puts the chosen section's text into the
 * shared content view and marks its cell in getView.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.adapter.BaseInflaterAdapter;
import me.garsavio.YunqiApp.R;

/**
 * The cells of a disease page: its sections first (the selected one's text shows in the content
 * view), then the action cells.
 */
final class LocalDiseaseGridAdapter extends BaseInflaterAdapter {
    private final TextView contentView;
    private final ArrayList<String> labels = new ArrayList<String>();
    private final ArrayList<String> contents = new ArrayList<String>();
    /**
     * -1 means no cell is selected, so no cell is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    LocalDiseaseGridAdapter(Context context, TextView contentView) {
        super(context);
        this.contentView = contentView;
    }

    final void addSection(String title, String content) {
        // Inserting at contents.size() keeps sections before actions even when actions were added
        // first: addAction("X") followed by addSection("Intro", "...") gives labels [Intro, X].
        this.labels.add(this.contents.size(), title);
        this.contents.add(content);
    }

    final void addAction(String label) {
        this.labels.add(label);
    }

    /**
     * The index must be a section position; an action index is past the end of contents and throws
     * IndexOutOfBoundsException.
     */
    final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        this.contentView.setText(this.contents.get(index));
    }

    @Override
    public final int getCount() {
        return this.labels.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.labels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cell layout's root must be a TextView, because the view is cast to one below.
            convertView = this.inflater.inflate(R.layout.local_disease_grid_cell, parent, false);
        }
        TextView label = (TextView) convertView;
        label.setText(this.labels.get(position));
        label.setSelected(position == this.selectedIndex);
        // Both cases set a color, so a recycled cell never keeps the highlight of the position it
        // showed before.
        label.setBackgroundColor(position == this.selectedIndex ? 0xffd6eedf : 0x00000000);
        return convertView;
    }
}
