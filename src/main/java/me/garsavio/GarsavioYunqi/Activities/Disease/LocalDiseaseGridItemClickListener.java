/*
 * Decides what a tap on the disease detail grid does from the tapped position and the grid's
 * current count. Plain cells only become the selected cell, and the grid is then redrawn. The
 * trailing cells start the knowledge search, the problem search and the activity's last-item
 * action, plus a recommended feed when the static flag hasRecommendedFeed is set. Positions are
 * counted from the end, so the same code works for any number of cells.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import java.net.URLDecoder;
import java.util.HashMap;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.api.RecommendedFeed;

/**
 * The item cells come first, then action cells at the end. With no feed the last three are search,
 * questions and the last-item action; a feed cell comes before them otherwise. For example, with count
 * 10 and no feed, 0-6 select and 7, 8, 9 are actions.
 */
final class LocalDiseaseGridItemClickListener implements AdapterView.OnItemClickListener {
    final LocalDiseaseDetailActivity activity;

    LocalDiseaseGridItemClickListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 网格项点击的回调处理
     *
     * @param parent      被点击的网格
     * @param view        点击的视图
     * @param position    视图项的位置
     * @param id          点击视图对应的编号
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The static flag decides whether the feed cell exists. With a feed and a count of 10,
        // positions 0 to 5 select, 6 opens the feed, and 7, 8 and 9 are the actions.
        if (!LocalDiseaseDetailActivity.hasRecommendedFeed) {
            // 没有推荐内容时，末尾三项为功能按钮
            if (position < activity.gridAdapter.getCount() - 3) {
                // 除去功能按钮，剩下的项点击时仅用于标记选中
                activity.gridAdapter.setSelectedIndex(position);
                // notifyDataSetChanged makes the grid redraw so the new selection shows.
                activity.gridAdapter.notifyDataSetChanged();
            } else if (position == activity.gridAdapter.getCount() - 3) {
                ActivityNavigator.startMoreInfoBySearchKnowledge(activity, activity.diseaseId, activity.diseaseName);
            } else if (position == activity.gridAdapter.getCount() - 2) {
                ActivityNavigator.startProblemSearch(activity, activity.diseaseName);
            } else if (position == activity.gridAdapter.getCount() - 1) {
                activity.onLastItemClick();
            }
        } else {
            // 有推荐内容时，末尾四项为推荐内容和功能按钮
            if (position < activity.gridAdapter.getCount() - 4) {
                // 除去功能按钮，剩下的项点击时仅用于标记选中
                activity.gridAdapter.setSelectedIndex(position);
                activity.gridAdapter.notifyDataSetChanged();
            } else if (position == activity.gridAdapter.getCount() - 4) {
                // 推荐内容，按类型跳转到对应列表
                RecommendedFeed feed = activity.getRecommendedFeed();
                // A null feed makes the feed cell do nothing.
                if (feed != null) {
                    // Flurry统计
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("from", "DiseaseDetailPage");
                    // Each feed field is URL-decoded before use. The click is logged to Flurry
                    // with the source page and the decoded title before any navigation happens.
                    params.put("title", URLDecoder.decode(feed.info.title));
                    FlurryAgent.logEvent("ClickRecommendedFeed", params);

                    // Type d opens a channel info list and type c a short news list, both with the
                    // decoded title and true; any other type is only logged. The id must parse as
                    // an int, or parseInt throws NumberFormatException.
                    if (URLDecoder.decode(feed.info.type).equals("d")) {
                        ActivityNavigator.startChannelInfoList(activity, Integer.parseInt(feed.info.id),
                                URLDecoder.decode(feed.info.title), true);
                    } else if (URLDecoder.decode(feed.info.type).equals("c")) {
                        ActivityNavigator.startShortNewsList(activity, Integer.parseInt(feed.info.id),
                                URLDecoder.decode(feed.info.title), true);
                    }
                }
            } else if (position == activity.gridAdapter.getCount() - 3) {
                ActivityNavigator.startMoreInfoBySearchKnowledge(activity, activity.diseaseId, activity.diseaseName);
            } else if (position == activity.gridAdapter.getCount() - 2) {
                ActivityNavigator.startProblemSearch(activity, activity.diseaseName);
            } else if (position == activity.gridAdapter.getCount() - 1) {
                activity.onLastItemClick();
            }
        }
    }
}
