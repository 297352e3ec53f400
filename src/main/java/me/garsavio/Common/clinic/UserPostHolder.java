/*
 * View holder for a user's post row; it adds the delete button that PostListAdapter shows only for
 * pending messages.
 */
package me.garsavio.Common.clinic;

import android.view.View;

final class UserPostHolder extends PostHolder
{

    final PostListAdapter adapter3;
    public View deleteButton;

    private UserPostHolder(PostListAdapter adapter)
    {
        super(adapter, (byte)0);
        adapter3 = adapter;
    }

    UserPostHolder(PostListAdapter adapter, byte byte0)
    {
        this(adapter);
    }
}
