/*
 * Click handler for the index screen's search bar; it opens the app's search route with no query
 * attached.
 */
package me.garsavio.InfantApp.Activities.Knowledge;

import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class IndexSearchClickListener implements View.OnClickListener {

    final KnowledgeIndexActivity activity;

    IndexSearchClickListener(KnowledgeIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UrlRouter.openUrl(activity, "garsavio://common/search/");
    }
}
