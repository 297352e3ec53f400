/*
 * Drives the health alert screens against the test server: the alert list and its subscription
 * settings, and a subscription page with its article tiles, favoring and sharing. It also covers
 * the province and city pickers that return results, a daily survey link added to an article page,
 * and reloads after a failed first load. Subscriptions and favors are checked both in the server's
 * request log and by opening a new screen that must show the kept state.
 */
package me.garsavio.GarsavioYunqi.Activities.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ListView;

import com.tencent.mm.sdk.openapi.n;

import me.garsavio.GarsavioYunqi.Activities.HealthAlert.CitiesActivity;
import me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity;
import me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertContentActivity;
import me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertSettingActivity;
import me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertSubscriptionDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.HealthAlert.ProvincesActivity;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.support.SurveyStore;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Health alert jobs: the alert list and its settings, an alert's page, its articles, cities. */
public class AlertsJobsTest extends AppHarness {
    private static void tap(ListView list, int position) throws InterruptedException {
        // A ListView only has children for visible rows, so the child index is the position minus
        // the first visible position. For example, position 9 with row 3 at the top is child 6.
        // The item id comes from the adapter for the same position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        settle();
    }

    @Test
    public void alertListSearchesATappedAlertAndItsSettingsSubscribe() throws Exception {
        Activity alerts = open(new Intent(app, HealthAlertActivity.class).putExtra("fromPull", false));
        settle();
        ListView list = listIn(alerts.findViewById(android.R.id.content));
        assertTrue(texts(list), texts(list).contains("流感提醒") && texts(list).contains("孕期提醒"));
        // The last row is 孕期提醒, and tapping it starts an activity whose diseaseName extra is that
        // name.
        tap(list, list.getCount() - 1);
        assertEquals("孕期提醒", shadowOf(app).getNextStartedActivity().getStringExtra("diseaseName"));

        ((HealthAlertActivity) alerts).titleBar.getView().findViewById(R.id.title_bar_right).performClick();
        Activity settings = follow(alerts);
        assertEquals(HealthAlertSettingActivity.class, settings.getClass());
        list = (ListView) settings.findViewById(R.id.health_setting_List);
        CheckBox flu = (CheckBox) list.getChildAt(0).findViewById(R.id.check_box);
        assertFalse(flu.isChecked());
        // The second box's state is only recorded here, so the check after reopening proves that
        // subscribing to the first box left it unchanged.
        boolean pregnancy = ((CheckBox) list.getChildAt(1).findViewById(R.id.check_box)).isChecked();
        flu.performClick();
        settle();
        assertTrue(server.requests().contains("POST /api/health/1/subscribe/"));
        // A fresh settings screen loads the boxes again. A checked flu box there shows the
        // subscription was kept by the server, not just by the clicked view.
        list = (ListView) open(new Intent(app, HealthAlertSettingActivity.class)).findViewById(R.id.health_setting_List);
        settle();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.check_box)).isChecked());
        assertEquals(pregnancy, ((CheckBox) list.getChildAt(1).findViewById(R.id.check_box)).isChecked());
    }

    @Test
    public void alertPageSubscribesAndATileOpensItsArticleToFavorAndShare() throws Exception {
        Activity alerts = open(new Intent(app, HealthAlertActivity.class).putExtra("fromPull", false));
        ActivityNavigator.startHealthAlertSubscriptionDetail(alerts, 2);
        HealthAlertSubscriptionDetailActivity page = (HealthAlertSubscriptionDetailActivity) follow(alerts);
        String shown = shown(page);
        assertTrue(shown, shown.contains("孕期每周提醒") && shown.contains("订阅孕期提醒") && shown.contains("孕早期") && shown.contains("宝宝发烧的正确处理"));
        // Subscribing hides the subscribe text at once. Opening the page again with infomation_id
        // 2 checks that the server kept the subscription.
        page.findViewById(R.id.subscribe_layout_this1).performClick();
        settle();
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(page).contains("订阅孕期提醒"));
        page = (HealthAlertSubscriptionDetailActivity) open(new Intent(app, HealthAlertSubscriptionDetailActivity.class).putExtra("infomation_id", 2));
        settle();
        assertFalse("the server keeps the subscription", shown(page).contains("订阅孕期提醒"));

        page.findViewById(R.id.subscribe_detail_layout5).performClick();
        Activity article = follow(page);
        assertEquals(HealthAlertContentActivity.class, article.getClass());
        // The favor count goes from 10 to 11 after the click, and the favor POST for news 1 is
        // logged.
        assertEquals("10", texts(article.findViewById(R.id.favor_num)).trim());
        article.findViewById(R.id.favor_area).performClick();
        settle();
        assertEquals("11", texts(article.findViewById(R.id.favor_num)).trim());
        assertTrue(server.requests().contains("POST /api/news/1/favor/"));
        n.SENT.clear();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The share dialog has three items. Item 2 sends the article, and the test checks its
        // title and its wap link for news 1.
        assertEquals(3, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(2);
        assertEquals("宝宝发烧的正确处理", n.SENT.get(0).b.title);
        assertTrue(n.SENT.get(0).b.mediaObject.webpageUrl, n.SENT.get(0).b.mediaObject.webpageUrl.contains("/api/news/1/wap/"));
    }

    @Test
    public void provincesReturnAHotCityOrACityOfTheChosenProvince() throws Exception {
        Activity provinces = open(new Intent(app, ProvincesActivity.class));
        ListView list = listIn(provinces.findViewById(android.R.id.content));
        String rows = texts(list);
        assertTrue(rows, rows.contains("上海") && rows.contains("河北省") && !rows.contains("石家庄"));
        // Row 2 is a hot city, 上海. It finishes the picker at once with that name and id 3101, and
        // opens no city list.
        tap(list, 2);
        assertTrue(provinces.isFinishing());
        assertEquals("上海", shadowOf(provinces).getResultIntent().getStringExtra("name"));
        assertEquals(3101, shadowOf(provinces).getResultIntent().getIntExtra("id", 0));

        provinces = open(new Intent(app, ProvincesActivity.class));
        list = listIn(provinces.findViewById(android.R.id.content));
        // Row 9 is a province. It starts the city picker for a result rather than finishing, so
        // the test opens that intent itself.
        tap(list, 9);
        Intent forCities = shadowOf(provinces).getNextStartedActivityForResult().intent;
        Activity cities = open(forCities);
        assertEquals(CitiesActivity.class, cities.getClass());
        list = listIn(cities.findViewById(android.R.id.content));
        assertTrue(texts(list), texts(list).contains("石家庄") && texts(list).contains("唐山") && !texts(list).contains("南京"));
        tap(list, 2);
        Intent city = shadowOf(cities).getResultIntent();
        assertEquals("唐山", city.getStringExtra("name"));
        // The city's result is fed back by hand as the answer to the request for cities. The
        // province picker then finishes with the city's id, 1302.
        shadowOf(provinces).receiveResult(forCities, Activity.RESULT_OK, city);
        assertTrue(provinces.isFinishing());
        assertEquals(1302, shadowOf(provinces).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void dailySurveyShowsAsALinkInAnArticleAndOpensOnce() throws Exception {
        // a fresh start: these singletons would keep an earlier test's context and daily data
        ReflectionHelpers.setStaticField(SurveyStore.class, "instance", null);
        ReflectionHelpers.setStaticField(DailyRequestManager.class, "instance", null);
        // refreshDaily loads the daily data. That data must be in place before the article page
        // opens, or the survey link is not added.
        DailyRequestManager.getInstance(app).refreshDaily();
        settle();
        Activity article = open(new Intent(app, HealthAlertContentActivity.class).putExtra("newsId", 3).putExtra("title", "孕早期注意事项"));
        WebView page = (WebView) article.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The shadow web view runs no page, so the page-finished callback is called by hand. The
        // link the page then adds is read back as the last loaded URL.
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        settle();
        String link = shadowOf(page).getLastLoadedUrl();
        String title = "";
        // Each character of the survey title is written as a backslash, a u and four lowercase hex
        // digits. That is the escaped form the link is expected to carry.
        for (char c : "用户满意度调查".toCharArray()) {
            title += String.format("\\u%04x", (int) c);
        }
        assertTrue(link, link.contains("href='http://dailySurvey'") && link.contains(title));

        // The client takes over the survey link and starts an ACTION_VIEW intent to the survey
        // URL, which carries the device id.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://dailySurvey"));
        Intent survey = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, survey.getAction());
        assertTrue(survey.getDataString(), survey.getDataString().startsWith(server.getBaseUrl() + "/survey/1/?device_id="));
        // A second page finish must not add the link again, because the survey has already been
        // opened once.
        client.onPageFinished(page, "");
        settle();
        assertFalse("the survey opens once", shadowOf(page).getLastLoadedUrl().contains("dailySurvey"));
    }

    @Test
    public void wantMoreAlertsOpensTheSurveyPageWithTheDevice() throws Exception {
        Activity alerts = open(new Intent(app, HealthAlertActivity.class).putExtra("fromPull", false));
        // The want button starts the web view route with the title in extra z6 and the survey URL
        // in extra z5, which names the platform and the device.
        alerts.findViewById(R.id.health_alert_want).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("我想订阅", page.getStringExtra("z6"));
        assertTrue(page.getStringExtra("z5"), page.getStringExtra("z5").startsWith(server.getBaseUrl() + "/health/more_health_survey/?platform=android&device_id="));
    }

    @Test
    public void alertSettingsAndPageThatFailedToLoadReloadOnATap() throws Exception {
        // Both screens open while the server is stopped at the configured host, so both first
        // loads fail with the network error toast.
        String unreachable = server.getBaseUrl();
        server.stop();
        System.setProperty("garsavio.host", unreachable);
        Activity settings = open(new Intent(app, HealthAlertSettingActivity.class));
        Activity page = open(new Intent(app, HealthAlertSubscriptionDetailActivity.class).putExtra("infomation_id", 1));
        settle();
        server.start();
        assertEquals(app.getString(R.string.default_network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.findViewById(R.id.health_setting_List).isShown());
        assertFalse(shown(page).contains("流感季节的预防和护理提醒"));

        // Each screen's refresh view reloads it on a tap. Once the load succeeds, the refresh
        // views hide and the content appears.
        settings.findViewById(R.id.health_setting_refresh).performClick();
        page.findViewById(R.id.health_refresh_layout).performClick();
        settle();
        assertFalse(settings.findViewById(R.id.health_setting_refresh).isShown());
        assertTrue(texts(settings.findViewById(R.id.health_setting_List)).contains("流感提醒"));
        assertFalse(page.findViewById(R.id.health_refresh_layout).isShown());
        assertTrue(shown(page), shown(page).contains("流感季节的预防和护理提醒"));
    }
}
