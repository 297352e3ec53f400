/*
 * Opens the news screen for a tapped article in one MediaCenterActivity tab. The tab index given
 * at construction picks which adapter in tabAdapters is read.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.adapter.ItemAdapter;
import me.garsavio.GarsavioYunqi.api.ArticleItem;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final int index;
    final MediaCenterActivity activity;

    ListItemClickListener(MediaCenterActivity activity, int tab) {
        this.activity = activity;
        this.index = tab;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one maps list rows to adapter items, with one row ahead of the first item:
        // tapping position 1 reads item 0.
        Object item = ((ItemAdapter) activity.tabAdapters.get(this.index)).getItem(position - 1);
        // Items that are not ArticleItem are ignored. An article opens with its id, digest, title
        // and image URL, plus an empty last argument.
        if (item instanceof ArticleItem) {
            ArticleItem articleItem = (ArticleItem) item;
            ActivityNavigator.startMediaCenterNews(this.activity, articleItem.id, articleItem.digest, articleItem.title, articleItem.imageUrl, "");
        }
    }
}
