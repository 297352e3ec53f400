/*
 * Caches the child views of a list row so that adapters can look them up once per inflated view.
 * The holder has two independent groups of fields, each filled by a different row layout, and a
 * given row uses only one group.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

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

    // the views of a floor in a thread (PostAdapter)
    public TextView usernameText;
    public TextView contentText;
    public TextView postTimeText;
    public TextView babyAgeText;
    public TextView firstFloorText;
    public TextView floorText;
    public View imagePart1;
    public View imagePart2;
    public View imagePart3;
    public View replyArea;
    public TextView replyText;
    public TextView replyUsernameText;
    public View replyButton;

    private PostViewHolder() {
    }

    /**
     * The byte parameter is ignored; this constructor only exposes the private no-argument
     * constructor to classes in the same package.
     */
    PostViewHolder(byte b) {
        this();
    }
}
