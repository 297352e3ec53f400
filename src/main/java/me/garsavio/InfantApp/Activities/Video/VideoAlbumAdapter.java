/*
 * Renders each ImageItem of the video album with one of two row layouts: the header layout when
 * uploaded is set, otherwise the normal cell. A recycled view is reused only when its id matches
 * the layout needed. Otherwise a new view is inflated and its child views are cached in a
 * VideoCellHolder set as the tag. Every call then fills the title, the optional content text and
 * the thumbnail, and asks ImageLoader to load the image.
 */
package me.garsavio.InfantApp.Activities.Video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.InfantApp.data.ImageItem;
import me.garsavio.YunqiApp.R;

final class VideoAlbumAdapter extends ClinicBaseAdapter {

    public VideoAlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getItemView(Object data, View view, ViewGroup parent) {
        VideoCellHolder viewHolder;
        ImageItem imageItem = (ImageItem) data;

        // The id check keeps a recycled normal cell from being used for a header row, and a header
        // from being used for a normal row; the two layout roots carry the ids video_album_header
        // and video_album_cell.
        if (imageItem.uploaded && ((view == null) || (view.getId() != R.id.video_album_header))) {
            view = inflater.inflate(R.layout.yuer_cell_video_album_header, null, false);
            viewHolder = new VideoCellHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.title_text);
            viewHolder.contentView = (TextView) view.findViewById(R.id.content_text);
            viewHolder.imageView = (WebImageView) view.findViewById(R.id.web_image_view);
            viewHolder.imageView.reset();

            view.setTag(viewHolder);
        } else if (!imageItem.uploaded && ((view == null) || (view.getId() != R.id.video_album_cell))) {
            view = inflater.inflate(R.layout.yuer_cell_video_album, null, false);
            viewHolder = new VideoCellHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.title_text);
            viewHolder.contentView = (TextView) view.findViewById(R.id.content_text);
            viewHolder.imageView = (WebImageView) view.findViewById(R.id.web_image_view);
            viewHolder.imageView.reset();

            view.setTag(viewHolder);
        }

        // Reached for both freshly inflated and reused views, so the holder is read back from the
        // tag in every case.
        viewHolder = (VideoCellHolder) view.getTag();

        // remoteId is shown as the title and localPath as the content text.
        viewHolder.titleView.setText(imageItem.remoteId);

        // findViewById returns null when a layout has no content_text view, so the content text is
        // set only when the view was found.
        if (viewHolder.contentView != null) {
            viewHolder.contentView.setText(imageItem.localPath);
        }

        // Clearing the drawable first stops a reused row from showing the previous item's picture
        // while the new one loads.
        viewHolder.imageView.setImageDrawable(null);
        viewHolder.imageView.setImageUrl(imageItem.thumbUrl);
        ImageLoader.getInstance(super.context).load(viewHolder.imageView);

        return view;
    }
}
