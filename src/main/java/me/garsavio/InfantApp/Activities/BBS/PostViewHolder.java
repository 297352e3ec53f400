package me.garsavio.InfantApp.Activities.BBS;

import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

/**
 * Caches the child views of one post cell so they are looked up once per inflated cell.
 */
final class PostViewHolder {
    public TextView userName;
    public TextView content;
    public TextView babyAge;
    public TextView time;
    public TextView replyNum;
    public TextView title;
    public WebImageView image1;
    public WebImageView image2;
    public WebImageView image3;

    private PostViewHolder() {
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    PostViewHolder(byte b) {
        this();
    }
}
