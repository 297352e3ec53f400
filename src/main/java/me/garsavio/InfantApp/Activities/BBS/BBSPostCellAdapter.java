/*
 * Builds each row of a bulletin-board post list from a BBSPost. The row view is inflated once, and
 * its child views are cached in a PostViewHolder stored as the view's tag. On every call,
 * including for recycled views, the holder's fields are refilled from the post. The post's time
 * string is parsed as epoch milliseconds and shown as relative time. Up to three image URLs are
 * converted to thumbnail paths and passed to the shared ImageLoader.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.cache.TimeFormatter;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.InfantApp.data.BBSPost;
import me.garsavio.YunqiApp.R;

final class BBSPostCellAdapter extends ClinicBaseAdapter {
    public BBSPostCellAdapter(Context context) {
        super(context);
    }

    /**
     * obj is cast straight to BBSPost, so an item of any other type throws ClassCastException
     * here.
     */
    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewGroup) {
        PostViewHolder postViewHolder;
        BBSPost post = (BBSPost) obj;
        if (view == null) {
            view = inflater.inflate(R.layout.yuer_cell_bbs_article, viewGroup, false);
            // The byte argument only reaches the package-visible constructor; its value is
            // ignored.
            PostViewHolder postViewHolder2 = new PostViewHolder((byte) 0);
            postViewHolder2.userName = (TextView) view.findViewById(R.id.username);
            postViewHolder2.content = (TextView) view.findViewById(R.id.content);
            postViewHolder2.babyAge = (TextView) view.findViewById(R.id.baby_age);
            postViewHolder2.time = (TextView) view.findViewById(R.id.time);
            postViewHolder2.replyNum = (TextView) view.findViewById(R.id.reply_num);
            postViewHolder2.title = (TextView) view.findViewById(R.id.title);
            postViewHolder2.image1 = (WebImageView) view.findViewById(R.id.web_image_view_1);
            postViewHolder2.image2 = (WebImageView) view.findViewById(R.id.web_image_view_2);
            postViewHolder2.image3 = (WebImageView) view.findViewById(R.id.web_image_view_3);
            // The image views are reset only when the row is freshly inflated. A recycled row
            // keeps its old image state, and the loop below must overwrite or hide each of the
            // three views.
            postViewHolder2.image1.reset();
            postViewHolder2.image2.reset();
            postViewHolder2.image3.reset();
            view.setTag(postViewHolder2);
            postViewHolder = postViewHolder2;
        } else {
            postViewHolder = (PostViewHolder) view.getTag();
        }
        postViewHolder.userName.setText(post.userName);
        postViewHolder.babyAge.setText(post.babyAge);
        postViewHolder.content.setText(post.content);
        postViewHolder.replyNum.setText(post.replyNum);
        // post.time must be a decimal string of epoch milliseconds; anything else makes
        // Long.parseLong throw NumberFormatException.
        postViewHolder.time.setText(TimeFormatter.formatRelativeTime(this.context, new Date(Long.parseLong(post.time))));
        postViewHolder.title.setText(post.title);
        int size = post.images.size();
        WebImageView[] views = {postViewHolder.image1, postViewHolder.image2, postViewHolder.image3};
        int i;
        // Show up to three thumbnails, hide the remaining image views
        for (i = 0; i < size && i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
            views[i].setImageUrl(ApiConfig.toThumbnailPath((String) post.images.get(i)));
            ImageLoader.getInstance(this.context).load(views[i]);
        }
        // i continues from where the loop stopped. With 2 images, i starts at 2 and only image3 is
        // hidden. With 5 images, i is already 3, so nothing is hidden and the extra images are
        // dropped.
        while (i < views.length) {
            views[i].setVisibility(View.GONE);
            i++;
        }
        return view;
    }
}
