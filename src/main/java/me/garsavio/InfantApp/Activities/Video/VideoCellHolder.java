/*
 * Caches the image, content and title views of one video album row; the holder is stored as the
 * row view's tag.
 */
package me.garsavio.InfantApp.Activities.Video;

import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

final class VideoCellHolder {
    public WebImageView imageView;
    public TextView contentView;
    public TextView titleView;
}
