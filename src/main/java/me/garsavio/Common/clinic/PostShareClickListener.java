/*
 * Click handler for a doctor row's portrait area. It opens the clinic home through
 * ActivityNavigator, reading the adapter's share URL and doctor name when tapped rather than when
 * bound.
 */
package me.garsavio.Common.clinic;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class PostShareClickListener
    implements android.view.View.OnClickListener
{

    final PostListAdapter adapter;

    PostShareClickListener(PostListAdapter adapter1)
    {
        adapter = adapter1;
    }

    public final void onClick(View view)
    {
        ActivityNavigator.startClinicHomeByDoctor(view.getContext(), adapter.shareUrl, adapter.doctorName);
    }
}
