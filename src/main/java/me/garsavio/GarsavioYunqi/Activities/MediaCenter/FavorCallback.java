/*
 * Receives the result of a favor request for the news shown in MediaCenterNewsActivity. It writes
 * the outcome back into the activity's favored flag, favorNum count and favor icon, and both paths
 * end with dismiss.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.widget.TextView;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class FavorCallback implements RequestCallback {
    final MediaCenterNewsActivity activity;

    FavorCallback(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        // On success the id is added to the shared favoredNewsIds, and favored becomes true.
        MediaCenterNewsActivity.favoredNewsIds.add(this.activity.newsId);
        this.activity.favored = true;
        this.activity.dismiss();
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        TextView favorNum = (TextView) this.activity.findViewById(R.id.favor_num);
        MediaCenterNewsActivity newsActivity = this.activity;
        // On failure the count is lowered by one and shown again, so favorNum 12 becomes 11. The
        // icon is then set with true and favored is cleared, so the next tap calls
        // toggleFavor(true).
        int i = newsActivity.favorNum - 1;
        newsActivity.favorNum = i;
        favorNum.setText("" + i);
        this.activity.setFavorIcon(true);
        this.activity.favored = false;
        this.activity.dismiss();
    }
}
