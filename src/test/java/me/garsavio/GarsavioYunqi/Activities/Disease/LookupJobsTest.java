/*
 * Drives the disease and knowledge lookup screens against the test server, from the disease, drug
 * and checkup lists through to system search suggestions. Along the way it covers disease details
 * with retry, collecting, problems and nearby doctors, a local disease page, disease images, drug
 * lists, general search with its types and history, and the web view route. Each step clicks a
 * view, settles, follows the started activity and checks its shown text or the server's request
 * log. Failure cases stop the server, point garsavio.host at its address and restart it before the
 * retry tap, so one test covers both the error state and the recovery.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.garsavio.Common.Activities.Search.GeneralSearchActivity;
import me.garsavio.GarsavioYunqi.Activities.TabHostActivity;
import me.garsavio.GarsavioYunqi.Activities.Knowledge.SearchKnowledgeActivity;
import me.garsavio.GarsavioYunqi.Activities.Symptom.SymptomDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.AskDocNodeCheckupActivity;
import me.garsavio.GarsavioYunqi.Activities.Vip.AskDocNodeDrugActivity;
import me.garsavio.GarsavioYunqi.Activities.Nearby.NearbyPoiActivity;
import me.garsavio.GarsavioYunqi.api.ProblemItem;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.InfantApp.Activities.YuerWebViewActivity;
import me.garsavio.YunqiApp.R;
import me.garsavio.start.AppHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class LookupJobsTest extends AppHarness {
    /**
     * Clicks an entry view on the page and returns the activity that the click started, as
     * follow() reports it.
     */
    private Activity fromPage(Activity page, int entry) throws Exception {
        page.findViewById(entry).performClick();
        return follow(page);
    }

    @Test
    public void knowledgeTabListsDiseasesDrugsCheckupsAndOpensTheirPagesAndSearch() throws Exception {
        TabHostActivity tabs = (TabHostActivity) open(new Intent(app, TabHostActivity.class));
        // The knowledge tab hosts its page as the TabHost's current activity, so the entries are
        // clicked on that activity rather than on tabs.
        tabs.findViewById(R.id.navigation_search_knowledge_layout).performClick();
        Activity knowledge = tabs.getCurrentActivity();
        assertEquals(SearchKnowledgeActivity.class, knowledge.getClass());
        Activity diseases = fromPage(knowledge, R.id.all_disease);
        String names = texts(list(diseases));
        // texts() ends each row with a newline, so these two checks pin down the first and the
        // last disease in the list.
        assertTrue(names, names.startsWith("妊娠剧吐\n") && names.endsWith("新生儿黄疸\n"));
        // Row indexes are zero based, so 4 opens the fifth disease, whose detail text is checked
        // below.
        Activity disease = tap(diseases, 4);
        assertEquals(DiseaseDetailActivity.class, disease.getClass());
        assertTrue(shown(disease), shown(disease).contains("多由病毒引起，常有发热、鼻塞、咳嗽。"));

        Activity drugs = fromPage(knowledge, R.id.all_drug);
        assertTrue(texts(list(drugs)), texts(list(drugs)).contains("叶酸片\n维生素D滴剂\n"));
        assertEquals(AskDocNodeDrugActivity.class, tap(drugs, 3).getClass());
        Activity checkups = fromPage(knowledge, R.id.all_checkup);
        assertTrue(texts(list(checkups)), texts(list(checkups)).contains("糖耐量试验"));
        assertEquals(AskDocNodeCheckupActivity.class, tap(checkups, 1).getClass());
        assertEquals(GeneralSearchActivity.class, fromPage(knowledge, R.id.search_layout).getClass());
    }

    @Test
    public void diseaseDetailRetriesCollectsAndFindsDoctorsNearby() throws Exception {
        // Points garsavio.host at the stopped server, so the detail page reached below fails both
        // its main load and its history load.
        String unreachable = server.getBaseUrl();
        server.stop();
        System.setProperty("garsavio.host", unreachable);
        DiseaseDetailActivity detail = (DiseaseDetailActivity) tap(open(new Intent(app, AllDiseaseListActivity.class)), 4);
        settle();
        String failed = shown(detail);
        assertTrue(failed, failed.contains(app.getString(R.string.default_network_error)) && failed.contains(app.getString(R.string.list_history_failed)));
        Button collect = (Button) detail.findViewById(R.id.collect_button);
        // Collecting while the server is down, and before logIn(), must fail with the
        // collect_failure toast. The server restarts only after that attempt has settled.
        collect.performClick();
        settle();
        server.start();
        assertEquals(app.getString(R.string.collect_failure), ShadowToast.getTextOfLatestToast());
        // Tapping the state panel retries the failed load, now against the restarted server.
        detail.findViewById(R.id.state_panel).performClick();
        settle();
        assertTrue(shown(detail), shown(detail).contains("别名：发烧") && shown(detail).contains("多由病毒引起"));
        detail.findViewById(R.id.tab_problems).performClick();
        settle();
        ListView problems = list(detail);
        // The expected id comes from adapter item 0. The click uses the first child after the
        // header views, with getPositionForView giving the matching list position, so the started
        // activity must carry that same problemId extra.
        String first = ((ProblemItem) problems.getAdapter().getItem(0)).problemId;
        View row = problems.getChildAt(problems.getHeaderViewsCount());
        problems.performItemClick(row, problems.getPositionForView(row), 0);
        assertEquals("the tapped problem opens", first, shadowOf(app).getNextStartedActivity().getStringExtra("problemId"));

        // Once logged in, the same button collects: its label changes, the favor POST is logged,
        // and a new instance opened from the same intent starts with the button disabled.
        logIn();
        collect.performClick();
        settle();
        assertEquals(app.getString(R.string.disease_collected), collect.getText().toString());
        assertTrue(server.requests().contains("POST /api/favor/condition/"));
        assertFalse(((Button) open(detail.getIntent()).findViewById(R.id.collect_button)).isEnabled());

        detail.findViewById(R.id.tab_nearby).performClick();
        settle();
        detail.findViewById(R.id.doctors_by_disease).performClick();
        Activity doctors = follow(detail);
        assertEquals(DiseaseDoctorsNearbyActivity.class, doctors.getClass());
        // The nearby doctors are filtered by the disease, so one doctor from the test data is
        // listed and another is not.
        String found = texts(list(doctors));
        assertTrue(found, found.contains("王明") && !found.contains("李静"));
    }

    @Test
    public void localDiseaseShowsItsExplanationRelatedDiseasesAndIsCollectedAndRemoved() throws Exception {
        logIn();
        Activity home = open(new Intent(app, SearchKnowledgeActivity.class));
        // Opens the local disease with id 7 directly through ActivityNavigator rather than through
        // a list.
        ActivityNavigator.startLocalDiseaseDetail(home, 7, "婴儿湿疹");
        LocalDiseaseDetailActivity local = (LocalDiseaseDetailActivity) follow(home);
        String page = shown(local);
        assertTrue(page, page.contains("婴儿期常见的皮肤炎症，注意保湿。") && page.contains("相关问答"));
        assertTrue(texts(list(local)), texts(list(local)).contains("婴儿湿疹"));

        // Collect and uncollect swap which of the two buttons is shown, and each sends its own
        // POST.
        local.findViewById(R.id.collect_button).performClick();
        settle();
        assertTrue(server.requests().contains("POST /api/favor/condition/"));
        assertTrue(local.findViewById(R.id.uncollect_button).isShown() && !local.findViewById(R.id.collect_button).isShown());
        local.findViewById(R.id.uncollect_button).performClick();
        settle();
        assertTrue(server.requests().contains("POST /api/favor/remove/"));
        assertTrue(local.findViewById(R.id.collect_button).isShown());

        GridView grid = (GridView) local.findViewById(R.id.grid_view);
        // Cell 3 is the grid's last cell. Clicking it shows the nearby panel instead of starting
        // an activity, and the pharmacy entry on that panel opens NearbyPoiActivity.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertTrue("the last cell shows the nearby panel", local.findViewById(R.id.nearby_panel).isShown());
        local.findViewById(R.id.nearby_pharmacy).performClick();
        assertEquals(NearbyPoiActivity.class, follow(local).getClass());
    }

    @Test
    public void diseaseImagesRetryAfterAFailureAndDiseaseDrugsOpenTheirPages() throws Exception {
        Activity home = open(new Intent(app, SearchKnowledgeActivity.class));
        // The server is stopped only after home is open, so home loads normally and only the
        // images page fails.
        String unreachable = server.getBaseUrl();
        server.stop();
        System.setProperty("garsavio.host", unreachable);
        ActivityNavigator.startDiseaseImages(home, 7, "婴儿湿疹");
        DiseaseImages2Activity images = (DiseaseImages2Activity) follow(home);
        server.start();
        assertTrue(shown(images), shown(images).contains("婴儿湿疹图片") && shown(images).contains(app.getString(R.string.list_history_failed)));
        images.findViewById(R.id.status_layout).performClick();
        settle();
        // The retried page is built as HTML and loaded with a base URL. Both the plain image name
        // and the s_ prefixed name for id 7 must appear in it.
        String html = shadowOf((WebView) images.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("/media/images/disease/7_1.png") && html.contains("/media/images/disease/s_7_2.png"));

        // The drug list takes its rows from a JSON array string, in array order. Row 1 is
        // therefore the second object, and it opens the drug page with itemId "4".
        ActivityNavigator.startDiseaseDrugsList(home, "[{\"id\": \"1\", \"name\": \"叶酸片\"}, {\"id\": \"4\", \"name\": \"口服补液盐\"}]");
        Activity drugs = follow(home);
        assertEquals("叶酸片\n口服补液盐\n", texts(list(drugs)));
        Activity drug = tap(drugs, 1);
        assertEquals(AskDocNodeDrugActivity.class, drug.getClass());
        assertEquals("4", drug.getIntent().getStringExtra("itemId"));
        // An empty string gives a page with the no_content text instead of rows.
        ActivityNavigator.startDiseaseDrugsList(home, "");
        assertTrue(shown(follow(home)).contains(app.getString(R.string.no_content)));
    }

    /**
     * Types the query, presses search and settles. The result list and the type label are then
     * read from the same activity.
     */
    private static void searchFor(Activity search, String query) throws InterruptedException {
        ((EditText) search.findViewById(R.id.edit_text)).setText(query);
        search.findViewById(R.id.search_button).performClick();
        settle();
    }

    @Test
    public void generalSearchRefusesABlankQuerySearchesByTypeAndKeepsItsHistory() throws Exception {
        Activity home = open(new Intent(app, SearchKnowledgeActivity.class));
        UrlRouter.openUrl(home, "garsavio://common/search/");
        Activity search = follow(home);
        // The baseline count lets the blank query be checked as sending no search request at all.
        int searches = Collections.frequency(server.requests(), "GET /api/search/");
        searchFor(search, "  ");
        assertEquals("请输入查找信息", ShadowToast.getTextOfLatestToast());
        assertEquals("a blank query is not sent", searches, Collections.frequency(server.requests(), "GET /api/search/"));

        // The type is picked from a dialog. Choosing disease and then searching 腹泻 lists only
        // disease results, and row 0 opens a web page at /disease/6/ on the test server.
        search.findViewById(R.id.search_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.search_disease).performClick();
        searchFor(search, "腹泻");
        assertEquals("疾病", ((TextView) search.findViewById(R.id.search_type_text)).getText().toString());
        String found = texts(list(search));
        assertTrue(found, found.contains("小儿腹泻") && !found.contains("口服补液盐"));
        Activity web = tap(search, 0);
        assertEquals(CommonWebViewActivity.class, web.getClass());
        assertEquals(server.getBaseUrl() + "/disease/6/", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Switching the type, with no new search click, still runs the last query again, now for
        // symptoms. So the plain symptom 腹泻 shows and the disease does not.
        search.findViewById(R.id.search_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.search_symptom).performClick();
        settle();
        found = texts(list(search));
        assertTrue("a new type searches the last query again: " + found, found.contains("腹泻") && !found.contains("小儿腹泻"));

        // A new search screen lists the history: the one query, then a row that clears it. Row 0
        // searches again, adding one request, and row 1 on another new screen empties the list.
        Activity again = open(new Intent(app, GeneralSearchActivity.class));
        assertEquals("腹泻\n" + app.getString(R.string.clear_search_history) + "\n", texts(list(again)));
        searches = Collections.frequency(server.requests(), "GET /api/search/");
        tap(again, 0);
        assertEquals(searches + 1, Collections.frequency(server.requests(), "GET /api/search/"));
        Activity cleared = open(new Intent(app, GeneralSearchActivity.class));
        tap(cleared, 1);
        assertEquals("", texts(list(cleared)));
    }

    @Test
    public void webViewRouteShowsThePageAndBackGoesThroughItsLinksFirst() throws Exception {
        Activity home = open(new Intent(app, SearchKnowledgeActivity.class));
        String page = server.getBaseUrl() + "/disease/7/";
        // The page URL and its title are URL-encoded into the z5 and z6 query parameters of the
        // route.
        UrlRouter.openUrl(home, "garsavio://yuer/webview/?z5=" + URLEncoder.encode(page, "UTF-8") + "&z6=" + URLEncoder.encode("婴儿湿疹", "UTF-8"));
        Activity web = follow(home);
        assertEquals(YuerWebViewActivity.class, web.getClass());
        assertTrue(shown(web).contains("婴儿湿疹"));
        WebView view = (WebView) web.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // the web engine's part: the page is shown, then a link on it
        shadowOf(view).pushEntryToHistory(page);
        shadowOf(view).pushEntryToHistory(server.getBaseUrl() + "/disease/8/");
        // With two history entries, the first back goes back once inside the web view and keeps
        // the activity open. Only the next back finishes it.
        web.onBackPressed();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void systemSearchSuggestsDiseasesAndSymptoms() throws Exception {
        ComponentName target = new ComponentName(app, GloballySearchActivity.class);
        // getActivityMetaData builds the SearchableInfo from R.xml.searchable for
        // GloballySearchActivity. It and SearchManager.getSuggestions are not public API, so both
        // are called through ReflectionHelpers.
        SearchableInfo searchable = ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, app),
                ClassParameter.from(org.xmlpull.v1.XmlPullParser.class, app.getResources().getXml(R.xml.searchable)),
                ClassParameter.from(ComponentName.class, target));
        SearchManager manager = (SearchManager) app.getSystemService(Context.SEARCH_SERVICE);
        Cursor cursor = ReflectionHelpers.callInstanceMethod(manager, "getSuggestions",
                ClassParameter.from(SearchableInfo.class, searchable), ClassParameter.from(String.class, "腹"));
        List<String> names = new ArrayList<String>();
        // Reads the first text column of each suggestion row. The expected list fixes both which
        // names match 腹 and the order they come in.
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        }
        assertEquals("[小儿腹泻, 腹泻, 腹痛]", names.toString());

        // the picked suggestion comes back as a search intent
        Activity results = open(new Intent(Intent.ACTION_SEARCH).setComponent(target).putExtra(SearchManager.QUERY, "腹"));
        settle();
        String shown = texts(list(results));
        assertTrue(shown, shown.contains("小儿腹泻") && shown.contains("腹痛") && shown.contains("腹泻"));
        // The results mix kinds: row 4 is a symptom and opens the symptom page, while row 1 is a
        // disease and opens the disease page.
        Activity symptom = tap(results, 4);
        assertEquals(SymptomDetailActivity.class, symptom.getClass());
        assertTrue(shown(symptom), shown(symptom).contains("大便次数增多、变稀。"));
        assertEquals(DiseaseDetailActivity.class, tap(results, 1).getClass());
    }
}
