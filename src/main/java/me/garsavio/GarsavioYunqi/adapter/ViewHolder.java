/*
 * Caches a message row's child views so getItemView looks them up once per inflated layout. A
 * field stays null when that layout lacks the view.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

final class ViewHolder {
    public TextView content;
    public TextView tag;
    public ImageView deleteIcon;
    public WebImageView imageView;
    public View bubble;
    final ProblemListAdapter2 adapter;

    ViewHolder(ProblemListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
