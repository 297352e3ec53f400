/*
 * Shows a six-tab article list. Each tab index ties together one article list, one adapter, one
 * list view, one tab label and one pull-to-refresh wrapper, and onCreate builds all of them as
 * parallel lists. A tab tap goes through TabClickListener. selectTab then recolors the labels,
 * shows only the chosen list and loads the tab if it has no articles yet. A load sends a
 * PayResultHandler request, and its ListLoadCallback is given the activity and the tab index.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.PullToRefreshListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.ItemAdapter;
import me.garsavio.GarsavioYunqi.api.ArticleItem;
import me.garsavio.GarsavioYunqi.api.PayResultHandler;
import me.garsavio.YunqiApp.R;

public class MediaCenterActivity extends CYDoctorNetworkActivity {
    /**
     * These lists and the ones below are indexed by tab position 0 to 5. They must keep the same
     * length and order, because selectTab and loadTab reach every one of them by that index.
     */
    ArrayList<ArrayList<ArticleItem>> tabItems = new ArrayList<ArrayList<ArticleItem>>();
    ArrayList<ItemAdapter> tabAdapters = new ArrayList<ItemAdapter>();
    private ArrayList listViews = new ArrayList();
    private ArrayList tabViews = new ArrayList();
    ArrayList<PullToRefreshListView> pullToRefreshHelpers = new ArrayList<PullToRefreshListView>();
    /**
     * Number of items asked for in each load request. It is static, so every instance shares it.
     */
    static int pageSize = 20;

    /**
     * Walks every tab, not only the chosen one, so the tab selected before gets reset. Disabling
     * the selected label stops a second tap on it from reaching its click listener.
     */
    final void selectTab(int selectedIndex) {
        // select tab
        for(int i = 0; i < this.tabViews.size(); i++) {
            if (selectedIndex == i) {
                ((TextView) this.tabViews.get(i)).setTextColor(getResources().getColor(R.color.text_white));
                ((View) this.tabViews.get(i)).setEnabled(false);
                ((View) this.listViews.get(i)).setVisibility(View.VISIBLE);
                // A tab loads lazily the first time it is selected. As long as its list stays
                // empty, selecting it again sends the request again.
                if (((ArrayList) this.tabItems.get(i)).size() == 0) {
                    this.loadTab(i);
                }
            } else {
                ((TextView) this.tabViews.get(i)).setTextColor(getResources().getColor(R.color.text_blue));
                ((View) this.tabViews.get(i)).setEnabled(true);
                ((View) this.listViews.get(i)).setVisibility(View.GONE);
            }
        }
    }

    final void loadTab(int tabIndex) {
        // show the loading state on the tab's pull-to-refresh list
        ((PullToRefreshListView) this.pullToRefreshHelpers.get(tabIndex)).setState(ViewState.LOADING, R.string.pull_to_refresh_refreshing_label);

        // The tab index reads PayResultHandler.sortModes, so that array needs at least six entries
        // for tabs 0 to 5.
        getScheduler().sendRequest(new PayResultHandler(
                0,
                pageSize,
                PayResultHandler.sortMode,
                PayResultHandler.sortModes[tabIndex],
                new ListLoadCallback(this, tabIndex)));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.media_center_view);
        titleBar.setTitle(getString(R.string.media_center));
        // The right title-bar button opens the subscription settings screen through
        // MediaCenterSettingClickListener.
        titleBar.setRightButton("订阅", new MediaCenterSettingClickListener(this));
        titleBar.setRightButtonVisibility(View.VISIBLE);

        // one item list and one adapter per tab
        for(int i=0;i<6;i++){
            this.tabItems.add(new ArrayList<ArticleItem>());
            this.tabAdapters.add(new ItemAdapter(this));
        }

        // define views
        this.listViews.add(findViewById(R.id.hotest_list_view));
        this.listViews.add(findViewById(R.id.safety_list_view));
        this.listViews.add(findViewById(R.id.fitness_list_view));
        this.listViews.add(findViewById(R.id.gender_list_view));
        this.listViews.add(findViewById(R.id.mental_list_view));
        this.listViews.add(findViewById(R.id.female_list_view));

        // define tab
        this.tabViews.add(findViewById(R.id.hotest));
        this.tabViews.add(findViewById(R.id.safety));
        this.tabViews.add(findViewById(R.id.fitness));
        this.tabViews.add(findViewById(R.id.gender));
        this.tabViews.add(findViewById(R.id.mental));
        this.tabViews.add(findViewById(R.id.female));

        // The bound 6 must match the six views found above. A view id not found in the layout
        // would give null here, and setOnClickListener would then fail.
        for(int i=0; i<6; i++){
            ((View) this.tabViews.get(i)).setOnClickListener(new TabClickListener(this, i));
        }

        for(int i=0; i<6; i++){
            // Each wrapper gets a ReloadListener carrying its tab index. Wrappers can only be made
            // after the list views are collected, because each one wraps one of them.
            this.pullToRefreshHelpers.add(new PullToRefreshListView((View) this.listViews.get(i), new ReloadListener(this, i)));
        }

        // Adapters attach to the list inside each wrapper, not to the raw view, and item clicks
        // also carry the tab index.
        for(int i=0; i<6; i++){
            ((PullToRefreshListView) this.pullToRefreshHelpers.get(i)).getListView().setAdapter((ListAdapter) this.tabAdapters.get(i));
            ((PullToRefreshListView) this.pullToRefreshHelpers.get(i)).getListView().setOnItemClickListener(new ListItemClickListener(this, i));
        }

        // This must run last. selectTab reads every parallel list and may call loadTab, which
        // needs the wrappers made above.
        this.selectTab(0);
    }
}
