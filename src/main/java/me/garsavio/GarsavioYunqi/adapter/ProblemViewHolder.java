/*
 * Cached views of one problem row. ProblemListAdapter puts the clinic name in extraText and the
 * price info in footerText.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProblemViewHolder {
    public TextView extraText;
    public TextView footerText;
    public ImageView statusIcon;
    public TextView statusText;
    public TextView subtitle;
    public TextView title;

    private ProblemViewHolder() {
    }

    ProblemViewHolder(byte b) {
        this();
    }
}
