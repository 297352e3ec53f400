/*
 * Copies the loaded news details into MediaCenterNewsActivity fields, then refreshes the favor
 * count, the favor icon and the other news views. The loadState, doctorId and favored values set
 * here are read later by ShareClickListener, ReplyClickListener and FavorToggleClickListener.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.widget.TextView;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.WapDefaultClickListener;
import me.garsavio.YunqiApp.R;

final class NewsDetailCallback implements RequestCallback {
    final MediaCenterNewsActivity activity;

    NewsDetailCallback(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        WapDefaultClickListener r = (WapDefaultClickListener) response.getData();
        this.activity.loadState = r.state;
        this.activity.digest = r.digest;
        this.activity.title = r.title;
        this.activity.imageUrl = r.imageUrl;
        this.activity.favorNum = r.favorNum;
        this.activity.favored = r.favored;
        this.activity.doctorId = r.doctorId;
        ((TextView) this.activity.findViewById(R.id.favor_num)).setText("" + this.activity.favorNum);
        // The button receives the inverse of favored.
        this.activity.setFavorIcon(!this.activity.favored);
        // Runs after every field above is assigned, so it sees the new title, digest and image
        // URL.
        this.activity.updateNewsViews();
    }

    /**
     * A failed load changes nothing; the earlier fields and views stay as they were.
     */
    @Override
    public final void onFailure(Request request, Exception e) {
    }
}
