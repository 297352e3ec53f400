/*
 * Shared click handler for delete buttons in PostListAdapter. It forwards the clicked view's tag
 * to the adapter's PostActionListener when a listener is set and the tag is a Message2, and
 * ignores the click otherwise.
 */
package me.garsavio.Common.clinic;

import android.view.View;

import me.garsavio.GarsavioYunqi.chat.Message2;

final class PostItemClickListener
    implements android.view.View.OnClickListener
{

    final PostListAdapter adapter;

    PostItemClickListener(PostListAdapter adapter1)
    {
        adapter = adapter1;
    }

    public final void onClick(View view)
    {
        if (adapter.listener != null)
        {
            Object obj = view.getTag();
            if (obj != null && (obj instanceof Message2))
                adapter.listener.onPostAction((Message2)obj);
        }
    }
}
