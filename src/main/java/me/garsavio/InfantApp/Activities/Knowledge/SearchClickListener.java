/*
 * Opens the search route from the detail screen's second tab. The activity's key is URL-encoded
 * into the z7 parameter, so spaces or an & in it stay in one value.
 */
package me.garsavio.InfantApp.Activities.Knowledge;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class SearchClickListener implements View.OnClickListener {

    final KnowledgeDetailActivity activity;

    SearchClickListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String clink = String.format("garsavio://common/search/?%s=%s", "z7", URLEncoder.encode(activity.key));
        UrlRouter.openUrl(activity, clink);
    }
}
