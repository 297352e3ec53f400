/*
 * Adapter for a consultation's message thread that chooses a row layout by each Message2's sender.
 * Doctor rows get the doctor's name, title and portrait, user rows get a delete button for pending
 * messages, and any other sender gets an empty view. bindContent fills the PostHolder part of both
 * post layouts according to the message kind: text, image or audio. Doctor details, the link
 * callback, share URL and action listener are set once on the adapter and read at bind or click
 * time, so rows bound before a setter call keep the old values until they are rebound.
 */
package me.garsavio.Common.clinic;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.cache.ImageResizer;
import me.garsavio.GarsavioYunqi.chat.Message2;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.Common.span.LinkClickListener;
import me.garsavio.Common.util.LinkSpanHelper;
import me.garsavio.YunqiApp.R;

public final class PostListAdapter extends ClinicBaseAdapter
{
    /**
     * Handles taps on links inside HTML text posts; it is passed to LinkSpanHelper when a text
     * message is first converted.
     */
    private LinkClickListener callback;
    /**
     * Package-visible so PostShareClickListener can read it at click time. An empty value skips
     * all doctor-header binding in getItemView.
     */
    String doctorName = null;
    private String doctorTitle = null;
    private boolean good = false;
    /**
     * One listener instance is shared by every delete button; the button's tag tells it which
     * message was tapped.
     */
    View.OnClickListener itemClickListener = new PostItemClickListener(this);
    /**
     * May be null, in which case PostItemClickListener ignores delete taps.
     */
    PostActionListener listener;
    private String portraitUrl = null;
    private boolean quick = false;
    /**
     * Read by PostShareClickListener when the portrait area is tapped, so the latest value set is
     * the one used.
     */
    String shareUrl = null;

    public PostListAdapter(Context context)
    {
        super(context);
    }

    /**
     * Expects the view's tag to be a PostHolder with content set. imageView and tag are
     * null-checked because a layout may lack them. Kinds other than 49, 67 and 119 leave the row's
     * views as the recycled view had them.
     */
    private void bindContent(View view, Message2 msg)
    {
        PostHolder ph = (PostHolder) view.getTag();
        // Text kind: the message's HTML tag is parsed once and the spanned result is stored back
        // with setText, so later binds reuse it instead of parsing again.
        if (msg.getKind() == 49) {
            if (ph.imageView != null)
                ph.imageView.setVisibility(View.GONE);
            ph.content.setVisibility(View.VISIBLE);
            if (msg.getText() == null) {
                msg.setText(LinkSpanHelper.replaceUrlSpans(Html.fromHtml(msg.getTag()), callback));
            }
            // LinkMovementMethod is what lets the link spans respond to taps.
            ph.content.setMovementMethod(LinkMovementMethod.getInstance());
            ph.content.setText(msg.getText());
            if (ph.tag != null)
                ph.tag.setVisibility(View.GONE);
        }
        else if (msg.getKind() == 67) {
            if (ph.imageView != null) {
                ph.imageView.setVisibility(View.VISIBLE);
                // Inline images load a server thumbnail asynchronously behind a placeholder. Other
                // images are decoded from the local file and resized through ImageResizer on the
                // calling thread.
                if (msg.isInline()) {
                    ph.imageView.setImageResource(R.drawable.default_thumb);
                    ph.imageView.setImageUrl(ApiConfig.toThumbnailPath(msg.getFile()));
                    ImageLoader.getInstance(this.context).load(ph.imageView);
                }
                else {
                    ph.imageView.setImageBitmap(ImageResizer.resize(msg.getFile(), 140));
                }
            }
            ph.content.setVisibility(View.VISIBLE);
            ph.content.setText(msg.getTag());
            if (ph.tag != null)
                ph.tag.setVisibility(View.GONE);
        }
        else if (msg.getKind() == 119) {
            if (ph.imageView != null) {
                ph.imageView.setVisibility(View.VISIBLE);
                ph.imageView.setImageResource(R.drawable.voice_mic);
            }
            ph.content.setVisibility(View.VISIBLE);
            if (msg.getSender() == 67)
                ph.content.setText(R.string.audio_reply);
            else
                ph.content.setText(R.string.audio_post);
            if (ph.tag != null) {
                ph.tag.setVisibility(View.VISIBLE);
                ph.tag.setText(msg.getTag());
            }
        }
    }

    @Override
    public final View getItemView(Object obj, View view, ViewGroup viewgr)
    {
        Message2 msg = (Message2)obj;
        // 67: posted by the doctor, 49: posted by the user
        if (msg.getSender() == 67) {
            // The recycled view is reused only when it carries the doctor row id; otherwise the
            // doctor layout is inflated and a DocPostHolder is cached as its tag.
            if ((view == null) || (view.getId() != R.id.doc_post) || (msg.getSender() != 67)) {
                view = inflater.inflate(R.layout.problem_doc_post_list_view, viewgr, false);
                DocPostHolder dh = new DocPostHolder(this, (byte) 0);
                dh.content = ((TextView) view.findViewById(R.id.content));
                dh.docIconBottom = ((ImageView) view.findViewById(R.id.doc_icon_bottom));
                dh.imageView = ((WebImageView) view.findViewById(R.id.image_view));
                dh.docIconTop = ((ImageView) view.findViewById(R.id.doc_icon_top));
                dh.doctorName = ((TextView) view.findViewById(R.id.doctor_name));
                dh.doctorTitle = ((TextView) view.findViewById(R.id.doctor_title));
                dh.portrait = ((WebImageView) view.findViewById(R.id.portrait));
                dh.portraitArea = view.findViewById(R.id.portrait_area);
                view.setTag(dh);
            }
            // Binding content first fills the PostHolder fields that DocPostHolder inherits; the
            // doctor-specific fields are filled after it.
            bindContent(view, msg);
            DocPostHolder holder = (DocPostHolder) view.getTag();
            WebImageView portraitView = holder.portrait;
            View portraitArea = holder.portraitArea;
            TextView doctorNameView = holder.doctorName;
            TextView doctorTitleView = holder.doctorTitle;
            ImageView topView = holder.docIconTop;
            ImageView bottomView = holder.docIconBottom;
            // The doctor header is bound only when a name has been set; otherwise the row keeps
            // whatever header the layout or the recycled view had.
            if (!TextUtils.isEmpty(this.doctorName)) {
                doctorTitleView.setText(this.doctorTitle);
                doctorNameView.setText(this.doctorName);
                // With both flags set, both badge icons show. With good alone, only the bottom
                // badge shows and the top one is hidden.
                if (this.quick && this.good) {
                    topView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                    bottomView.setImageResource(R.drawable.is_quick);
                    topView.setImageResource(R.drawable.is_good);
                }
                else if ((this.good) && (!this.quick)) {
                    bottomView.setVisibility(View.VISIBLE);
                    bottomView.setImageResource(R.drawable.is_quick);
                    topView.setVisibility(View.INVISIBLE);
                    topView.setImageDrawable(null);
                }
                else if ((this.quick) && (!this.quick)) {
                    bottomView.setImageResource(R.drawable.is_good);
                    bottomView.setVisibility(View.VISIBLE);
                    topView.setImageDrawable(null);
                    topView.setVisibility(View.INVISIBLE);
                }
                // The portrait URL comes from the adapter, not the message, so every doctor row
                // shows the same portrait.
                portraitView.reset();
                portraitView.setImageUrl(this.portraitUrl);
                ImageLoader.getInstance(this.context).load(portraitView);
                // A fresh listener on each bind reads shareUrl and doctorName from the adapter
                // when tapped.
                portraitArea.setOnClickListener(new PostShareClickListener(this));
            }
        }
        else if (msg.getSender() == 49) {
            // User rows are reused only when they carry the user row id. A new UserPostHolder also
            // caches the tag view and the delete button.
            if ((view == null) || (view.getId() != R.id.user_post) || (msg.getSender() != 49)) {
                view = inflater.inflate(R.layout.problem_user_post_list_view, viewgr, false);
                UserPostHolder uh = new UserPostHolder(this, (byte) 0);
                uh.content = ((TextView) view.findViewById(R.id.content));
                uh.imageView = ((WebImageView) view.findViewById(R.id.image_view));
                uh.tag = ((TextView) view.findViewById(R.id.tag));
                uh.deleteButton = view.findViewById(R.id.delete);
                view.setTag(uh);
            }
            bindContent(view, msg);
            UserPostHolder holder = (UserPostHolder) view.getTag();
            // Only pending messages get a delete button. The message is stored as the button's tag
            // so the shared itemClickListener can find it.
            if (!msg.isPending()) {
                holder.deleteButton.setVisibility(View.GONE);
            }
            else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setTag(msg);
                holder.deleteButton.setOnClickListener(this.itemClickListener);
            }
        }
        else if ((view == null) || (view.getId() != R.id.empty_view) || (msg.getSender() != 119)) {
            view = inflater.inflate(R.layout.empty_view, viewgr, false);
        }
        return view;
    }

    /**
     * Affects only text messages converted after this call, because converted text is cached on
     * the message.
     */
    public final void setCallback(LinkClickListener linkclicklistener)
    {
        callback = linkclicklistener;
    }

    public final void setDoctorName(String s)
    {
        doctorName = s;
    }

    public final void setDoctorTitle(String s)
    {
        doctorTitle = s;
    }

    public final void setListener(PostActionListener postactionlistener)
    {
        listener = postactionlistener;
    }

    /**
     * Used for the portrait of every doctor row.
     */
    public final void setPortraitUrl(String url)
    {
        portraitUrl = url;
    }

    public final void setShareUrl(String s)
    {
        shareUrl = s;
    }
}
