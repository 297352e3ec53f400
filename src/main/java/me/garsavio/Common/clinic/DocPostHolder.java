/*
 * View holder for a doctor's post row. It adds portrait, name, title and two badge icons to the
 * PostHolder fields; PostListAdapter fills them when it inflates the doctor layout and reads them
 * back when binding.
 */
package me.garsavio.Common.clinic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

final class DocPostHolder extends PostHolder
{

    public ImageView docIconBottom;
    public ImageView docIconTop;
    public TextView doctorName;
    public TextView doctorTitle;
    final PostListAdapter adapter2;
    public WebImageView portrait;
    public View portraitArea;

    private DocPostHolder(PostListAdapter adapter)
    {
        super(adapter, (byte)0);
        adapter2 = adapter;
    }

    DocPostHolder(PostListAdapter adapter, byte byte0)
    {
        this(adapter);
    }
}
