/*
 * Base view holder for a post row, caching the content text, image and tag views. Subclasses add
 * doctor or user fields, and fields not looked up for a layout stay null.
 */
package me.garsavio.Common.clinic;

import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

class PostHolder
{

    public TextView content;
    final PostListAdapter adapter;
    public WebImageView imageView;
    public TextView tag;

    private PostHolder(PostListAdapter adapter)
    {
        this.adapter = adapter;
    }

    PostHolder(PostListAdapter adapter, byte byte0)
    {
        this(adapter);
    }
}
