/*
 * Callback for the unfavor request that MediaCenterNewsActivity.toggleFavor sends after it has
 * already lowered the count and shown the normal star. A failure undoes that: the count goes back
 * up by one, the star is highlighted and favored becomes true. Success removes the news id from
 * the shared favoredNewsIds list and clears favored. Both paths clear favorBusy.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.widget.TextView;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class FavorResponseListener implements RequestCallback {

    final MediaCenterNewsActivity activity;

    FavorResponseListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Request request, Exception ex) {
        TextView favorNumView = (TextView)this.activity.findViewById(R.id.favor_num);
        MediaCenterNewsActivity newsActivity = this.activity;
        newsActivity.favorNum = newsActivity.favorNum + 1;
        favorNumView.setText(new StringBuilder().append(newsActivity.favorNum).toString());
        this.activity.setFavorIcon(false);
        this.activity.favored = true;
        this.activity.favorBusy = false;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        // Integer.valueOf makes remove(Object) drop the id value, not the element at that index.
        MediaCenterNewsActivity.favoredNewsIds.remove(Integer.valueOf(activity.newsId));
        this.activity.favored = false;
        this.activity.favorBusy = false;
    }
}
