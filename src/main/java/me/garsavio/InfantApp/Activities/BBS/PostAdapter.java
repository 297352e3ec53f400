/*
 * Binds each post of a thread to a row showing author, baby age, text, relative time, floor
 * number, up to three images and an optional quoted post. Rows are recycled through a
 * PostViewHolder kept in the view's tag. Each bound post is remembered in postsById, so a row
 * bound later can show the post it replies to. Every row's reply button opens the reply route with
 * that post's id and the thread title from postTitle. isEnabled returns false for every position,
 * so rows do not react as list items.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.HashMap;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.cache.TimeFormatter;
import me.garsavio.InfantApp.data.PhotoInfo;
import me.garsavio.InfantApp.data.PostItem;
import me.garsavio.YunqiApp.R;

final class PostAdapter extends ClinicBaseAdapter
{

    /**
     * s is the thread title, later read by ReplyLinkClickListener.
     */
    public PostAdapter(Context context, String s)
    {
        super(context);
        postsById = new HashMap();
        postTitle = s;
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewgroup)
    {
        PostItem postitem = (PostItem)obj;
        // A row is inflated only when there is no view to recycle, so the view lookups run once
        // per row and are reused on later binds.
        if(view == null)
        {
            view = inflater.inflate(R.layout.yuer_cell_bbs_post, viewgroup, false);
            PostViewHolder newHolder = new PostViewHolder((byte) 0);
            newHolder.usernameText = (TextView)view.findViewById(R.id.username);
            newHolder.contentText = (TextView)view.findViewById(R.id.content_text);
            newHolder.postTimeText = (TextView)view.findViewById(R.id.post_time);
            newHolder.babyAgeText = (TextView)view.findViewById(R.id.baby_age);
            newHolder.firstFloorText = (TextView)view.findViewById(R.id.floor1_number);
            newHolder.floorText = (TextView)view.findViewById(R.id.floors_number);
            newHolder.imagePart1 = view.findViewById(R.id.image_part1);
            newHolder.imagePart2 = view.findViewById(R.id.image_part2);
            newHolder.imagePart3 = view.findViewById(R.id.image_part3);
            newHolder.image1 = (WebImageView)view.findViewById(R.id.image1);
            newHolder.image2 = (WebImageView)view.findViewById(R.id.image2);
            newHolder.image3 = (WebImageView)view.findViewById(R.id.image3);
            // These images are loaded by the explicit ImageLoader call further down, after each
            // url and height has been set.
            newHolder.image1.setManualLoad();
            newHolder.image2.setManualLoad();
            newHolder.image3.setManualLoad();
            newHolder.replyArea = view.findViewById(R.id.reply_area);
            newHolder.replyText = (TextView)view.findViewById(R.id.reply_text);
            newHolder.replyUsernameText = (TextView)view.findViewById(R.id.reply_username);
            newHolder.replyButton = view.findViewById(R.id.reply_button);
            view.setTag(newHolder);
        }
        PostViewHolder holder = (PostViewHolder)view.getTag();
        holder.usernameText.setText(postitem.userName);
        holder.babyAgeText.setText(postitem.babyAge);
        holder.contentText.setText(postitem.content);
        // The time field is a decimal string of milliseconds since the epoch, parsed as a long for
        // Date.
        holder.postTimeText.setText(TimeFormatter.formatRelativeTime(context, new Date(Long.parseLong(postitem.time))));
        // Floor 0 is the opening post and shows 1 in its own field. Later posts show floor+1 with
        // a trailing #, so floor 4 reads 5#. The unused field is made invisible, which keeps its
        // space.
        if(postitem.floor == 0)
        {
            holder.firstFloorText.setVisibility(View.VISIBLE);
            holder.firstFloorText.setText("1");
            holder.floorText.setVisibility(View.INVISIBLE);
        } else
        {
            holder.floorText.setText(String.format("%d#", new Object[] {
                Integer.valueOf(postitem.floor + 1)
            }));
            holder.floorText.setVisibility(View.VISIBLE);
            holder.firstFloorText.setVisibility(View.INVISIBLE);
        }
        View imageParts[] = (new View[] {
            holder.imagePart1, holder.imagePart2, holder.imagePart3
        });
        WebImageView imageViews[] = (new WebImageView[] {
            holder.image1, holder.image2, holder.image3
        });
        // Slots beyond the post's image count are hidden and cleared, so a recycled row keeps no
        // picture from the post it showed before.
        for(int i = 0; i < imageParts.length; i++)
        {
            if(i < postitem.images.size())
            {
                imageParts[i].setVisibility(View.VISIBLE);
                // The placeholder is set first so a recycled view does not show its previous image
                // while the new one loads.
                imageViews[i].setImageResource(R.drawable.default_thumb);
                imageViews[i].setImageUrl(((PhotoInfo)postitem.images.get(i)).photoUrl);
                // keep the photo's aspect ratio at a scaled width of 266
                RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)imageViews[i].getLayoutParams();
                // With density 2 and a 400x200 photo, the height is 2*266*200/400 = 266 px.
                layoutparams.height = (int)(DeviceInfo.getInstance(context).getDensity() * 266F
                        * ((PhotoInfo)postitem.images.get(i)).height / ((PhotoInfo)postitem.images.get(i)).width);
                imageViews[i].setLayoutParams(layoutparams);
                ImageLoader.getInstance(context).load(imageViews[i]);
            } else
            {
                imageParts[i].setVisibility(View.GONE);
                imageViews[i].setImageDrawable(null);
            }
        }

        String s = postitem.id;
        // A new listener on each bind ties the button to this post's id even when the row is
        // reused.
        holder.replyButton.setOnClickListener(new ReplyLinkClickListener(this, s));
        // Entries are keyed by post id; binding the same id again replaces the earlier entry.
        postsById.put(postitem.id, postitem);
        // show the quoted post if it has already been bound
        postitem = (PostItem)postsById.get(postitem.replyToId);
        if(postitem == null)
        {
            // Hiding the area here also clears a quote left on a recycled row.
            holder.replyArea.setVisibility(View.GONE);
            return view;
        } else
        {
            holder.replyArea.setVisibility(View.VISIBLE);
            holder.replyText.setText(postitem.content);
            holder.replyUsernameText.setText(postitem.userName);
            return view;
        }
    }

    @Override
    public final boolean isEnabled(int i)
    {
        return false;
    }

    /**
     * Read by ReplyLinkClickListener to put the thread title in the reply link.
     */
    String postTitle;
    private HashMap postsById;
}
