/*
 * Receives the outcome of the notes request sent by KnowledgeDetailActivity.loadData and updates
 * that activity's views directly through its package-private fields. A failure replaces the
 * content with the empty view, shows an error tip and turns the empty view into a retry button. A
 * success hides the empty view, adds one inflated cell per note, and fills up to two video slots
 * from the returned items.
 */
package me.garsavio.InfantApp.Activities.Knowledge;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Iterator;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.InfantApp.data.ImageItem;
import me.garsavio.InfantApp.data.KeyValue;
import me.garsavio.InfantApp.profile.NotesResult;
import me.garsavio.YunqiApp.R;

final class DetailLoadCallback implements RequestCallback {

    final KnowledgeDetailActivity activity;

    DetailLoadCallback(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        // A failure keeps the empty view showing. Attaching retryListener here is what makes that
        // view tappable, because loadData clears the listener before each request.
        activity.loadingProgress.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.loadingTip.setText(R.string.list_history_failed);
        activity.scrollView.setVisibility(View.GONE);
        activity.emptyView.setOnClickListener(activity.retryListener);
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        activity.emptyView.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
        NotesResult notesResult = (NotesResult)response.getData();
        LinearLayout container = (LinearLayout)activity.findViewById(R.id.container);
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        KeyValue note;
        View detailView;
        // Each note becomes its own cell. addView sits in the loop's update clause, so a cell is
        // added only after its title and content are set. With no notes, nothing is added.
        for(Iterator noteIterator = notesResult.notes.iterator(); noteIterator.hasNext(); container.addView(detailView)) {
            note = (KeyValue)noteIterator.next();
            // attachToRoot is false so the cell gets the container's layout params without being
            // attached yet; the loop adds it explicitly.
            detailView = inflater.inflate(R.layout.yuer_cell_knowledge_detail, container, false);
            ((TextView)detailView.findViewById(R.id.title)).setText(note.key);
            ((TextView)detailView.findViewById(R.id.content)).setText(note.value);
        }
        // The video section is changed only when there is at least one item. With none, its
        // visibility stays whatever the layout declares.
        if(notesResult.ketangItems.size() > 0) {
            View videosView = activity.findViewById(R.id.videos_part);
            videosView.setVisibility(View.VISIBLE);
            ((TextView)videosView.findViewById(R.id.article_title)).setText("\u840C\u5B9D\u6210\u957F\u5C0F\u8BFE");
            ImageItem video1 = (ImageItem)notesResult.ketangItems.get(0);
            ((TextView)videosView.findViewById(R.id.content_text1)).setText(video1.remoteId);

            WebImageView imageViewFirst = (WebImageView)videosView.findViewById(R.id.web_image_view1);
            imageViewFirst.reset();
            imageViewFirst.setImageUrl(video1.thumbUrl);
            ImageLoader.getInstance(activity).load(imageViewFirst);

            videosView.findViewById(R.id.video_area_1).setOnClickListener(new FirstVideoClickListener(activity, video1));
            // With exactly one item the second slot is made INVISIBLE rather than GONE, so it
            // still takes up its space. Items past index 1 are never shown.
            if(notesResult.ketangItems.size() > 1) {
                ImageItem video2 = (ImageItem)notesResult.ketangItems.get(1);
                ((TextView)videosView.findViewById(R.id.content_text2)).setText(video2.remoteId);

                WebImageView imageViewSecond = (WebImageView)videosView.findViewById(R.id.web_image_view2);
                imageViewSecond.reset();
                imageViewSecond.setImageUrl(video2.thumbUrl);
                ImageLoader.getInstance(activity).load(imageViewSecond);

                videosView.findViewById(R.id.video_area_2).setOnClickListener(new SecondVideoClickListener(activity, video2));
            }
            else {
                videosView.findViewById(R.id.video_area_2).setVisibility(View.INVISIBLE);
            }
        }
    }
}
