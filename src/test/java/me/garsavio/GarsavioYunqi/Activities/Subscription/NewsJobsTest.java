/*
 * Drives the app's news screens under Robolectric against the harness's test server and checks
 * what the user sees, which toasts appear and what the server receives. Each test opens an
 * activity from an Intent and calls settle() after each action before asserting. It then clicks
 * views and follows the started activity, or inspects the latest dialog, toast, recorded request
 * or the n.SENT list. share() and tap() mimic user taps on the share dialog and on pull-header
 * lists, and received() picks the last form of a given kind that the server recorded. Several
 * tests reopen a screen after an action, so the check reads what the server kept rather than what
 * the old screen held.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.tencent.mm.sdk.openapi.j;
import com.tencent.mm.sdk.openapi.n;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import me.garsavio.GarsavioYunqi.Activities.MediaCenter.MediaCenterActivity;
import me.garsavio.GarsavioYunqi.Activities.MediaCenter.MediaCenterNewsActivity;
import me.garsavio.GarsavioYunqi.Activities.MediaCenter.MediaCenterSettingActivity;
import me.garsavio.GarsavioYunqi.api.SelectItem;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** News jobs: channels, a channel's news, short news, the media center and sharing a news item. */
public class NewsJobsTest extends AppHarness {
    /** Taps the share area and picks the row of the share dialog. */
    private static void share(Activity news, int row) throws InterruptedException {
        news.findViewById(R.id.share_area).performClick();
        // Reads the dialog the click just raised; if the share area raised no AlertDialog, the
        // count check below fails on a null dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Four rows are expected; the tests use row 0 for the SMS intent, row 1 for the Weibo post
        // and row 3 for the entry added to n.SENT.
        assertEquals(4, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(row);
        settle();
    }

    /** Taps the k-th row (0-based) of a list with a pull header, as a user would. */
    private static void tap(ListView list, int k) throws InterruptedException {
        // The position is k + 1 because the pull header takes adapter position 0, while the id
        // passed is k; tap(list, 0) therefore clicks position 1 with id 0. The list itself is
        // passed as the clicked view.
        list.performItemClick(list, k + 1, k);
        settle();
    }

    private Map received(String kind) {
        Map last = null;
        // Scans every recorded form and keeps the last one whose kind matches, so a repeated post
        // of the same kind yields the newest. It returns null when none matches, and a caller's
        // get() then throws a NullPointerException.
        for (Map form : server.received()) {
            if (kind.equals(form.get("kind"))) {
                last = form;
            }
        }
        return last;
    }

    @Test
    public void newsItemSharesBySmsWeChatAndWeibo() throws Exception {
        // The title and digest extras are empty, so the title asserted later for the shared item
        // cannot come from this Intent.
        Intent open = new Intent(app, MediaCenterNewsActivity.class).putExtra("newsId", 2).putExtra("title", "").putExtra("digest", "");
        Activity news = open(open);
        settle();
        share(news, 0);
        // Row 0 starts a SENDTO activity rather than a dialog, so its result is read from the
        // queue of started intents.
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("从米粉开始，一样一样加", sms.getStringExtra("sms_body"));

        // Cleared first so that the size check counts only the entry this share adds.
        n.SENT.clear();
        share(news, 3);
        assertEquals(1, n.SENT.size());
        j request = n.SENT.get(0);
        assertEquals(1, request.c_3);
        assertEquals("如何给宝宝添加辅食", request.b.title);
        // The URL is given as the failure message so that a mismatch prints the whole link.
        assertTrue(request.b.mediaObject.webpageUrl, request.b.mediaObject.webpageUrl.contains("/api/news/2/wap/?w="));

        // With no token stored, the Weibo row only shows the not-bound toast and posts nothing.
        share(news, 1);
        assertEquals(app.getString(R.string.weibo_not_bound), ShadowToast.getTextOfLatestToast());
        // logged in to Weibo (LoginActivity2 keeps these), the user opens the news again
        app.getSharedPreferences("garsavio_3party_login", 0).edit().putString("sina_token", "tk1").putString("sina_user", "77").commit();
        // A fresh instance is opened after the preferences are written, so this share runs with
        // the token present from the start.
        news = open(open);
        settle();
        share(news, 1);
        Map post = received("weibo_status");
        assertEquals("tk1", post.get("access_token"));
        // The status must start with the share text and end with the web link that carries the
        // stored user id, e.g. .../api/news/2/web/s77/ for user 77.
        assertTrue(String.valueOf(post), String.valueOf(post.get("status")).startsWith("从米粉开始，一样一样加") && String.valueOf(post.get("status")).endsWith("/api/news/2/web/s77/"));
        assertEquals(app.getString(R.string.weibo_send_success), ShadowToast.getTextOfLatestToast());
        // A separate sina_bind/2 form must carry the same user id as the preferences.
        assertEquals("77", received("sina_bind/2").get("sina_user"));
    }

    @Test
    public void subscribeTabAddsAChannelSharesItsRowAndItsSettingsRemoveIt() throws Exception {
        Activity tab = open(new Intent(app, NewSubscriptionActivity.class));
        tab.findViewById(R.id.remind).performClick();
        settle();
        tab.findViewById(R.id.add_channel).performClick();
        AddSubscriptionsActivity add = (AddSubscriptionsActivity) follow(tab);
        String channels = shown(add);
        assertTrue(channels, channels.contains("育儿头条") && channels.contains("宝宝成长周刊") && channels.contains("健康快讯"));

        // Row 0 of the channel list leads to that channel's news list, which follow() returns as a
        // ChannelInfoListActivity.
        tap(add.listView.getListView(), 0);
        ChannelInfoListActivity list = (ChannelInfoListActivity) follow(add);
        String news = shown(list);
        assertTrue(news, news.contains("如何给宝宝添加辅食") && news.contains("宝宝发烧的正确处理"));
        list.subscribeLayout.performClick();
        settle();
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        // Once subscribed, the subscribe bar must be hidden.
        assertFalse(list.subscribeLayout.isShown());
        // With tab_position 5 the tab shows remind_list_view, and the channel just subscribed must
        // now be listed there.
        NewSubscriptionActivity remind = (NewSubscriptionActivity) open(new Intent(app, NewSubscriptionActivity.class).putExtra("tab_position", 5));
        settle();
        assertTrue(shown(remind), texts(remind.findViewById(R.id.remind_list_view)).contains("育儿头条"));
        int k = 0;
        // Walks the adapter items until it reaches the SelectItem with the channel's title and
        // skips items of other types. The loop has no bound, so it relies on the assertion above
        // having found the title.
        while (!(remind.channelAdapter.getItem(k) instanceof SelectItem) || !"育儿头条".equals(((SelectItem) remind.channelAdapter.getItem(k)).title)) {
            k++;
        }
        ListView rows = listIn(remind.findViewById(R.id.remind_list_view));
        // tap() adds one for the header, so adapter index k is the row clicked.
        tap(rows, k);
        n.SENT.clear();
        // Child views are counted from the first visible position and the header adds one, so row
        // k is child k + 1 - first visible. For example, k = 2 with nothing scrolled is child 3.
        rows.getChildAt(k + 1 - rows.getFirstVisiblePosition()).findViewById(R.id.share_wechat).performClick();
        assertEquals("育儿头条", n.SENT.get(0).b.title);

        // Back on the channel list that is still open, the title bar's right button leads to the
        // channel detail.
        list.titleBar.getView().findViewById(R.id.title_bar_right).performClick();
        ChannelInfoDetailActivity detail = (ChannelInfoDetailActivity) follow(list);
        assertTrue(shown(detail), shown(detail).contains("每天精选育儿知识"));
        detail.findViewById(R.id.delete).performClick();
        settle();
        assertEquals(app.getString(R.string.delete_subscription_success), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.noSubscribedLayout.isShown());
        // A new detail screen for channel 1 shows whether the deletion held on the server and not
        // just in the old screen's state.
        detail = (ChannelInfoDetailActivity) open(new Intent(app, ChannelInfoDetailActivity.class).putExtra("channelId", 1));
        settle();
        assertTrue("the server dropped the subscription", detail.noSubscribedLayout.isShown());
    }

    @Test
    public void subscribeTabAndChannelListThatFailedToLoadRetryOnATap() throws Exception {
        // The base URL is saved before stopping and handed to the app through the garsavio.host
        // property, so the screens below load while nothing answers.
        String unreachable = server.getBaseUrl();
        server.stop();
        System.setProperty("garsavio.host", unreachable);
        // All three screens are opened while the server is down, so each one shows its failure
        // panel.
        NewSubscriptionActivity tab = (NewSubscriptionActivity) open(new Intent(app, NewSubscriptionActivity.class).putExtra("tab_position", 5));
        Activity articles = open(new Intent(app, NewSubscriptionActivity.class));
        AddSubscriptionsActivity add = (AddSubscriptionsActivity) open(new Intent(app, AddSubscriptionsActivity.class));
        settle();
        View tabPanel = tab.findViewById(R.id.remind_list_view).findViewById(R.id.state_panel);
        View articlesPanel = articles.findViewById(R.id.hotest_list_view).findViewById(R.id.state_panel);
        View panel = add.findViewById(R.id.state_panel);
        // The three panels' texts are joined so that a failed check prints all of them; the
        // history-failed and the load-failed strings must both appear somewhere.
        String error = texts(panel) + texts(tabPanel) + texts(articlesPanel);
        // The server comes back before any retry tap.
        server.start();
        assertTrue(error, error.contains(add.getString(R.string.list_history_failed)) && error.contains(add.getString(R.string.list_load_failed)));
        assertFalse(shown(add).contains("育儿头条"));

        // Counts the remind requests made so far; the tab panel tap must add exactly one.
        int reminds = Collections.frequency(server.requests(), "GET /api/news/remind/");
        tabPanel.performClick();
        articlesPanel.performClick();
        panel.performClick();
        settle();
        assertEquals("the tab loads again", reminds + 1, Collections.frequency(server.requests(), "GET /api/news/remind/"));
        assertFalse(tabPanel.isShown());
        assertTrue(texts(articles.findViewById(R.id.hotest_list_view)).contains("宝宝发烧的正确处理"));
        assertFalse(panel.isShown());
        assertTrue(shown(add), shown(add).contains("育儿头条") && shown(add).contains("健康快讯"));
    }

    @Test
    public void channelNewsOpenAnArticleAndTheSettingsSwitchPushOffAndOn() throws Exception {
        // Channel 2's list must show its own news and none of channel 1's.
        Activity list = open(new Intent(app, ChannelInfoListActivity.class).putExtra("channelId", 2).putExtra("channelName", "宝宝成长周刊").putExtra("isSubscribed", false));
        settle();
        String news = shown(list);
        assertTrue(news, news.contains("宝宝成长周刊") && news.contains("新生儿黄疸") && news.contains("孕早期注意事项"));
        assertFalse(news, news.contains("如何给宝宝添加辅食"));
        tap(((ChannelInfoListActivity) list).pullListView.getListView(), 0);
        assertTrue(shown(follow(list)), shown(follow(list)).contains("新生儿黄疸"));
        // Channel 3 returns no items for this list, so the empty message is expected.
        Activity empty = open(new Intent(app, ChannelInfoListActivity.class).putExtra("channelId", 3).putExtra("channelName", "健康快讯").putExtra("isSubscribed", false));
        settle();
        assertTrue(shown(empty), shown(empty).contains("暂无订阅内容"));

        Intent settings = new Intent(app, ChannelInfoDetailActivity.class).putExtra("channelId", 2);
        ChannelInfoDetailActivity detail = (ChannelInfoDetailActivity) open(settings);
        settle();
        detail.findViewById(R.id.subscribe).performClick();
        settle();
        assertEquals(app.getString(R.string.add_subscription_success), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.subscribedLayout.isShown());
        // The same switch image turns push off here and on again below; pushEnabled after each
        // reopen shows the state the server kept.
        detail.noChannelSwitchImage.performClick();
        settle();
        assertEquals(app.getString(R.string.delete_push_success), ShadowToast.getTextOfLatestToast());
        detail = (ChannelInfoDetailActivity) open(settings);
        settle();
        assertTrue(detail.subscribedLayout.isShown());
        assertFalse("the server keeps push off", detail.pushEnabled);
        detail.noChannelSwitchImage.performClick();
        settle();
        assertEquals(app.getString(R.string.add_push_success), ShadowToast.getTextOfLatestToast());
        assertTrue(((ChannelInfoDetailActivity) open(settings)).pushEnabled);
    }

    @Test
    public void shortNewsChannelShowsItsNewsAndSubscribes() throws Exception {
        // Channel 3 starts at 300 subscribers; after subscribing, a reopen must show 301.
        Intent open = new Intent(app, ShortNewsListActivity.class).putExtra("info_channel_id", 3).putExtra("info_channel_name", "健康快讯");
        Activity channel = open(open);
        settle();
        String shown = shown(channel);
        assertTrue(shown, shown.contains("流感高发季") && shown.contains("冬季洗澡水温") && shown.contains("300人订阅"));
        channel.findViewById(R.id.subscribe_layout).performClick();
        settle();
        assertEquals(app.getString(R.string.add_subscription_success), ShadowToast.getTextOfLatestToast());
        // Subscribing also starts a screen with tab_position 5, the same tab the subscribe test
        // opens for reminded channels.
        assertEquals(5, shadowOf(app).getNextStartedActivity().getIntExtra("tab_position", 0));
        channel = open(open);
        settle();
        assertTrue(shown(channel), shown(channel).contains("301人订阅"));
        assertFalse(channel.findViewById(R.id.subscribe_layout).isShown());
        ListView rows = ((ShortNewsListActivity) channel).pullListView.getListView();
        // Position 2 is passed directly with child 2 as the view, unlike tap(), which adds one for
        // the header.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        settle();
        assertTrue(texts(rows), texts(rows).contains("流感高发季，注意勤洗手。"));
        n.SENT.clear();
        // The child index is 2 minus the first visible position, matching the row that was just
        // clicked.
        rows.getChildAt(2 - rows.getFirstVisiblePosition()).findViewById(R.id.share_timeline).performClick();
        assertEquals(1, n.SENT.get(0).c_3);
        assertEquals("健康快讯", n.SENT.get(0).b.title);
        assertEquals("流感高发季，注意勤洗手。", n.SENT.get(0).b.description);
    }

    @Test
    public void mediaCenterTabsOpenArticlesAndItsSettingsKeepTheChosenCategories() throws Exception {
        MediaCenterActivity center = (MediaCenterActivity) open(new Intent(app, MediaCenterActivity.class));
        settle();
        String hotest = texts(center.findViewById(R.id.hotest_list_view));
        // Both indexOf calls run over the joined list text, so the check proves the fever item
        // appears and comes before the pregnancy item.
        assertTrue(hotest, hotest.indexOf("宝宝发烧的正确处理") >= 0 && hotest.indexOf("宝宝发烧的正确处理") < hotest.indexOf("孕早期注意事项"));
        center.findViewById(R.id.safety).performClick();
        settle();
        String safety = texts(center.findViewById(R.id.safety_list_view));
        // The safety list text begins with the pull header's label, followed by the first safety
        // item.
        assertTrue(safety, safety.startsWith("下拉刷新\n发烧何时去医院") && safety.contains("新生儿黄疸"));
        // After switching tabs, the safety list must hold no hottest-only item and the hottest
        // list must be hidden.
        assertFalse(safety, safety.contains("孕早期注意事项") || center.findViewById(R.id.hotest_list_view).isShown());
        tap(listIn(center.findViewById(R.id.safety_list_view)), 0);
        Activity news = follow(center);
        assertEquals(MediaCenterNewsActivity.class, news.getClass());
        assertTrue(shown(news), shown(news).contains("发烧何时去医院"));

        center.titleBar.getView().findViewById(R.id.title_bar_right).performClick();
        Activity settings = follow(center);
        ListView list = (ListView) settings.findViewById(R.id.list_view);
        assertTrue(texts(list), texts(list).contains("安全") && texts(list).contains("女性"));
        // Children 1 and 5 are toggled; the expected string below is the set of ticked boxes after
        // those two flips.
        list.getChildAt(1).findViewById(R.id.check_box).performClick();
        list.getChildAt(5).findViewById(R.id.check_box).performClick();
        // The choices are checked in a new settings instance after leaving this one by back.
        settings.onBackPressed();
        settle();
        list = (ListView) open(new Intent(app, MediaCenterSettingActivity.class)).findViewById(R.id.list_view);
        settle();
        assertEquals("热门,健身,两性,心理", checked(list));
    }

    /**
     * Joins, in row order, the trimmed titles of the attached children whose check box is ticked,
     * separated by commas; rows A and D ticked give "A,D". Rows not attached as children are left
     * out.
     */
    private static String checked(ListView list) {
        String names = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((CheckBox) list.getChildAt(i).findViewById(R.id.check_box)).isChecked()) {
                names += (names.isEmpty() ? "" : ",") + texts(list.getChildAt(i).findViewById(R.id.title)).trim();
            }
        }
        return names;
    }

    @Test
    public void newsPageFavorsAndUnfavorsOnTheServer() throws Exception {
        // News 5 starts at 4 favors; each tap on the favor area moves the count by one, and a
        // reopen shows the server's count.
        Intent open = new Intent(app, MediaCenterNewsActivity.class).putExtra("newsId", 5).putExtra("title", "");
        Activity news = open(open);
        settle();
        assertEquals("4", texts(news.findViewById(R.id.favor_num)).trim());
        news.findViewById(R.id.favor_area).performClick();
        settle();
        assertEquals("5", texts(news.findViewById(R.id.favor_num)).trim());
        news = open(open);
        settle();
        assertEquals("the server counts the favor", "5", texts(news.findViewById(R.id.favor_num)).trim());

        // A second tap on the same news undoes the favor, and the reopen below confirms 4 again.
        news.findViewById(R.id.favor_area).performClick();
        settle();
        assertEquals("4", texts(news.findViewById(R.id.favor_num)).trim());
        news = open(open);
        settle();
        assertEquals("4", texts(news.findViewById(R.id.favor_num)).trim());
    }

    @Test
    public void newsPageOpensItsChannelSettingsAndItsMoreLinkOpensTheChannel() throws Exception {
        MediaCenterNewsActivity news = (MediaCenterNewsActivity) open(new Intent(app, MediaCenterNewsActivity.class).putExtra("newsId", 3).putExtra("title", ""));
        settle();
        // The settings icon in the title bar must be visible for a news item opened on its own.
        View settings = news.titleBar.getView().findViewById(R.id.title_bar_right_image);
        assertTrue(settings.isShown());
        settings.performClick();
        Activity channel = follow(news);
        assertEquals(ChannelInfoDetailActivity.class, channel.getClass());
        assertTrue(shown(channel), shown(channel).contains("按宝宝月龄推送成长指南"));

        // webView is a private field, so it is read by reflection to reach its WebViewClient.
        WebView page = ReflectionHelpers.getField(news, "webView");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "news://more/2/" + URLEncoder.encode("宝宝成长周刊", "UTF-8")));
        ChannelInfoListActivity list = (ChannelInfoListActivity) follow(news);
        assertTrue(shown(list), shown(list).contains("宝宝成长周刊") && shown(list).contains("孕早期注意事项"));
        assertFalse("opened from the page, the list has no settings button", list.titleBar.getView().findViewById(R.id.title_bar_right).isShown());
    }
}
