/*
 * Runs a search screen over one result type or over all of them. The user picks a type from a
 * popup and enters text, and a GlobalSearchRequest fetches a SearchResult that replaces the list
 * adapter. Until a reply with data arrives, the list shows saved past queries, and the
 * showingHistory flag decides whether list clicks and retries act on that history or on the
 * result. Queries that get data back are saved to PreferenceStore, and clicks open detail screens
 * through ActivityNavigator. The launching intent may preset the type and an initial query, which
 * is searched at once.
 */
package me.garsavio.Common.Activities.Search;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.RetryListener;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.HistoryAdapter;
import me.garsavio.GarsavioYunqi.adapter.HistoryListAdapter;
import me.garsavio.GarsavioYunqi.adapter.SearchListAdapter;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.PreferenceStore;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.CheckupItem;
import me.garsavio.GarsavioYunqi.api.DiseaseItem;
import me.garsavio.GarsavioYunqi.api.DoctorItem;
import me.garsavio.GarsavioYunqi.api.DrugItem;
import me.garsavio.GarsavioYunqi.api.GlobalSearchRequest;
import me.garsavio.GarsavioYunqi.api.HealthBroadcastItem;
import me.garsavio.GarsavioYunqi.api.HospitalItem;
import me.garsavio.GarsavioYunqi.api.ProblemItem2;
import me.garsavio.GarsavioYunqi.api.RecommendedDoctorItem;
import me.garsavio.GarsavioYunqi.api.SearchResult;
import me.garsavio.GarsavioYunqi.api.SearchResultEntry;
import me.garsavio.GarsavioYunqi.api.SymptomItem;
import me.garsavio.YunqiApp.R;

public class GeneralSearchActivity extends CYDoctorNetworkActivity
{

    /**
     * Parallel to typeNames and typeKeys: index k of all three arrays describes one type, so index
     * 1 pairs this button with the second label and the key "doctor". The last entry, index 8, is
     * the "all" type.
     */
    private static final int typeButtonIds[] = { R.id.search_disease, R.id.search_doctor, R.id.search_symptom, R.id.search_hospital, R.id.search_problem, R.id.search_news, R.id.search_checkup, R.id.search_drug, R.id.search_all };
    static final String typeNames[] = { "\u75BE\u75C5", "\u533B\u751F", "\u75C7\u72B6", "\u533B\u9662", "\u95EE\u7B54", "\u8D44\u8BAF", "\u5316\u9A8C", "\u836F\u54C1", "\u5168\u90E8" };
    /**
     * Keys sent as the request scope and matched against the "type" intent extra. "all" is also
     * the constructor default for searchType.
     */
    static final String typeKeys[] = { "disease", "doctor", "symptom", "hospital", "problem", "news", "checkup", "drug", "all" };
    EditText searchEditText;
    /**
     * Text passed to the most recent search call, even an empty one. Type changes re-run it, and
     * the more-results entries pass it on.
     */
    String lastQuery;
    CheckupListView contentView;
    /**
     * Created once in onCreate and reused: every "all" result is loaded into this same adapter,
     * while single-type results get a fresh SearchListAdapter.
     */
    HistoryAdapter historyAdapter;
    SearchListAdapter searchAdapter;
    HistoryListAdapter historyListAdapter;
    /**
     * Latest reply that carried data. Item clicks index into its per-type lists.
     */
    SearchResult searchResult;
    /**
     * Rebuilt on each tap of the type selector. The type buttons dismiss whichever instance this
     * field holds last.
     */
    Dialog knowledgeDialog;
    TextView typeText;
    /**
     * Saved past queries as returned by PreferenceStore. loadHistory replaces the reference, so an
     * adapter built on the earlier list needs rebuilding.
     */
    ArrayList historyList;
    String searchType;
    /**
     * True until the first search reply with data arrives, and nothing in this class sets it back.
     * It switches clicks and retries from history handling to result handling.
     */
    boolean showingHistory;

    public GeneralSearchActivity()
    {
        searchType = "all";
        showingHistory = true;
    }

    /**
     * Gives each of the nine type buttons in the popup a listener. A tap closes the popup, shows
     * that type's label, stores its key and repeats the last non-empty query under the new type.
     * The loop bound 8 must stay equal to the arrays' last index.
     */
    private void bindTypeClickListeners(View view)
    {
        for (int i = 0; i <= 8; i++)
        {
            // A final copy of the loop index is needed so the anonymous listener can capture it.
            final int typeIndex = i;
            view.findViewById(typeButtonIds[typeIndex]).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view)
                {
                    knowledgeDialog.dismiss();
                    typeText.setText(typeNames[typeIndex]);
                    searchType = typeKeys[typeIndex];
                    if (!TextUtils.isEmpty(lastQuery))
                        search(lastQuery);
                }

            });
        }

    }

    /**
     * Records the query and hides the keyboard. It then either rejects empty text with a toast, or
     * shows a loading state and sends one request for the current type.
     */
    private void search(String query)
    {
        lastQuery = query;
        ((InputMethodManager) searchEditText.getContext().getSystemService("input_method")).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        // An empty query stops here: no request is sent, and the list keeps its current content
        // and state.
        if (query.length() == 0)
        {
            Toast.makeText(this, "\u8BF7\u8F93\u5165\u67E5\u627E\u4FE1\u606F", Toast.LENGTH_SHORT).show();
        } else
        {
            contentView.reset();
            contentView.setState(ViewState.LOADING, R.string.pull_to_refresh_refreshing_label);
            // Logs the analytics event with the scope and the query text before the request goes
            // out.
            HashMap map = new HashMap();
            map.put("scope", searchType);
            map.put("word", query);
            FlurryAgent.logEvent("GlobalSearch", map);
            // The type at send time is kept so the reply can be compared with the type chosen when
            // it arrives.
            final String requestType = searchType;
            getScheduler().sendRequest(new GlobalSearchRequest(searchType, query, new RequestCallback() {

                @Override
                public final void onFailure(Request request, Exception exception)
                {
                    // The error state offers a retry. Before any reply with data, onRetry reloads
                    // the history; after one, it starts a new search from the edit field's text.
                    contentView.setState(ViewState.ERROR, R.string.list_history_failed);
                }

                @Override
                public final void onSuccess(Request request, Response response)
                {
                    // A reply for a type that is no longer chosen is ignored, so list clicks
                    // always read a result of the current type.
                    if (requestType != searchType)
                        return;
                    searchResult = (SearchResult) response.getData();
                    if (searchResult == null)
                    {
                        // A reply without data ends in the same error state as a failed request.
                        onFailure(request, (Exception) null);
                        return;
                    }
                    // The mode flips before the empty check, so even a search with no hits ends
                    // history clicks and history retries.
                    showingHistory = false;
                    // Every query whose reply carried data is saved, including ones that found
                    // nothing.
                    PreferenceStore.getInstance(GeneralSearchActivity.this).addSearchKnowledge(query);
                    if (!searchResult.hasResult)
                    {
                        contentView.setState(ViewState.EMPTY, "\u6682\u65E0\u5185\u5BB9");
                        return;
                    }
                    contentView.setState(ViewState.IDLE);
                    // For "all", the mixed entries go into the shared historyAdapter. Any other
                    // type gets a new SearchListAdapter built for that type and result.
                    if (searchType == "all")
                    {
                        contentView.getListView().setAdapter(historyAdapter);
                        historyAdapter.setSearchResult(searchResult);
                        return;
                    } else
                    {
                        searchAdapter = new SearchListAdapter(GeneralSearchActivity.this, searchType, searchResult);
                        contentView.getListView().setAdapter(searchAdapter);
                        return;
                    }
                }

            }));
        }
    }

    /**
     * Reads the saved query list from PreferenceStore into historyList. The list adapter is not
     * notified here, so callers rebuild or refresh it.
     */
    final void loadHistory()
    {
        historyList = PreferenceStore.getInstance(this).getSearchKnowledge();
    }

    /**
     * Wires the type popup, the search button, retry handling and list clicks, and shows the
     * history list. It then applies any type and query from the launching intent.
     */
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.input_search_knowledge_view);
        searchEditText = (EditText) findViewById(R.id.edit_text);
        typeText = (TextView) findViewById(R.id.search_type_text);
        findViewById(R.id.search_type).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                // A new popup dialog is built on every tap and anchored to the top left of the
                // window.
                knowledgeDialog = new Dialog(GeneralSearchActivity.this);
                View dialogView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.search_knowledge_dialog_view, null);
                knowledgeDialog.setContentView(dialogView);
                knowledgeDialog.setCanceledOnTouchOutside(true);
                Window window = knowledgeDialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.TOP | Gravity.LEFT);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // Offsets the popup 10 pixels right and 10 pixels up, and sizes it to two thirds
                // of the display width, so a screen 1080 pixels wide gives 720 pixels.
                layoutparams.setMargins(10, -10, 0, 0);
                layoutparams.width = 2 * displaymetrics.widthPixels / 3;
                dialogView.setLayoutParams(layoutparams);
                // The buttons are bound on this freshly inflated view before it shows, since each
                // dialog has its own copies of them.
                bindTypeClickListeners(dialogView);
                knowledgeDialog.show();
            }

        });
        findViewById(R.id.search_button).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                // Surrounding spaces are trimmed, so text made only of spaces counts as empty and
                // search rejects it.
                String s = searchEditText.getText().toString().trim();
                search(s);
            }

        });
        contentView = new CheckupListView(this, new RetryListener() {

            @Override
            public final void onRetry()
            {
                // In history mode, a retry reloads the saved queries and builds a new adapter,
                // because loadHistory replaces the historyList reference the previous adapter was
                // built with.
                if (showingHistory)
                {
                    loadHistory();
                    historyListAdapter = new HistoryListAdapter(GeneralSearchActivity.this, historyList);
                    contentView.getListView().setAdapter(historyListAdapter);
                    contentView.setState(ViewState.IDLE);
                    return;
                } else
                {
                    // In result mode, a retry searches the current edit field text, which may
                    // differ from lastQuery.
                    String s = searchEditText.getText().toString().trim();
                    search(s);
                    return;
                }
            }

        });
        loadHistory();
        // A transparent selector hides the pressed highlight, and the transcript mode keeps the
        // list scrolled to its end when content changes.
        contentView.getListView().setSelector(android.R.color.transparent);
        contentView.getListView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // historyAdapter is kept for later "all" results, while the list starts on the saved-query
        // adapter.
        historyAdapter = new HistoryAdapter(this);
        historyListAdapter = new HistoryListAdapter(this, historyList);
        contentView.getListView().setAdapter(historyListAdapter);
        historyListAdapter.notifyDataSetChanged();
        contentView.getListView().setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView adapterview, View view, int i, long l)
            {
                // Result mode routes the tap by type. History mode either clears the history or
                // searches a saved query again.
                if (!showingHistory)
                {
                    // For "all", position i picks an entry whose index and type say what the row
                    // stands for. Other types use i directly as the position in that type's list,
                    // so a tap on row 3 of a drug search opens drugs.get(3).
                    if (searchType == "all")
                    {
                        // Entries with index -1 do nothing. Index 0 or 1 opens item j of the list
                        // named by the entry type, so type "hospital" with index 1 opens
                        // hospitals.get(1). Index 2 opens the more-results page for that type with
                        // lastQuery, and any other index is ignored.
                        if (((SearchResultEntry) searchResult.entries.get(i)).index != -1)
                            if (((SearchResultEntry) searchResult.entries.get(i)).index < 2)
                            {
                                int j = ((SearchResultEntry) searchResult.entries.get(i)).index;
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("doctor"))
                                    ActivityNavigator.startDoctorDetail(GeneralSearchActivity.this, ((DoctorItem) searchResult.doctors.get(j)).doctorId, ((DoctorItem) searchResult.doctors.get(j)).name, ((DoctorItem) searchResult.doctors.get(j)).title, ((DoctorItem) searchResult.doctors.get(j)).hospital, ((DoctorItem) searchResult.doctors.get(j)).clinicNo);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("disease"))
                                    ActivityNavigator.startCommonWebView(GeneralSearchActivity.this, ((DiseaseItem) searchResult.diseases.get(j)).title, ((DiseaseItem) searchResult.diseases.get(j)).url);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("symptom"))
                                {
                                    // The symptom query is the name cut before its first U+FF08
                                    // character, so any text from that character on is dropped. A
                                    // name without it is passed unchanged.
                                    String s = ((SymptomItem) searchResult.symptoms.get(j)).name;
                                    if (s.contains("\uFF08"))
                                        s = s.substring(0, s.indexOf("\uFF08"));
                                    ActivityNavigator.startSymptomListByQuery(GeneralSearchActivity.this, s);
                                } else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("problem"))
                                    ActivityNavigator.startAskDoctorPaidProblemWithStatus(GeneralSearchActivity.this, String.valueOf(((ProblemItem2) searchResult.problems.get(j)).problemId), -1, 0, false);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("news"))
                                    ActivityNavigator.startMediaCenterNewsWithStats(GeneralSearchActivity.this, ((HealthBroadcastItem) searchResult.news.get(j)).newsId, "", false, 0, false, 0, "\u5065\u5EB7\u64AD\u62A5", ((HealthBroadcastItem) searchResult.news.get(j)).newsTitle);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("hospital"))
                                    ActivityNavigator.startPoiDetailByHospital(GeneralSearchActivity.this, ((HospitalItem) searchResult.hospitals.get(j)).hospitalId);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("checkup"))
                                    ActivityNavigator.startAskDocNodeCheckup(GeneralSearchActivity.this, ((CheckupItem) searchResult.checkups.get(j)).checkupId);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("drug"))
                                    ActivityNavigator.startAskDocNodeDrug(GeneralSearchActivity.this, ((DrugItem) searchResult.drugs.get(j)).drugId);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("doctor_recommends"))
                                {
                                    // A recommended doctor tap logs an analytics event naming this
                                    // page as the source, then opens the detail screen with an
                                    // empty name and hospital and a fixed title text.
                                    HashMap map = new HashMap();
                                    map.put("from", "SearchInfoPage");
                                    FlurryAgent.logEvent("ClickExpertInfo", map);
                                    ActivityNavigator.startDoctorDetail(GeneralSearchActivity.this, ((RecommendedDoctorItem) searchResult.recommendedDoctors.get(j)).doctorId, "", "\u4E13\u5BB6\u5EFA\u8BAE", "", ((RecommendedDoctorItem) searchResult.recommendedDoctors.get(j)).clinicNo);
                                }
                            } else
                            if (((SearchResultEntry) searchResult.entries.get(i)).index == 2)
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("doctor"))
                                    ActivityNavigator.startMoreInfoBySearchKnowledge(GeneralSearchActivity.this, "doctor", lastQuery);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("disease"))
                                    ActivityNavigator.startMoreInfoBySearchKnowledge(GeneralSearchActivity.this, "disease", lastQuery);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("symptom"))
                                    ActivityNavigator.startMoreInfoBySearchKnowledge(GeneralSearchActivity.this, "symptom", lastQuery);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("problem"))
                                    ActivityNavigator.startMoreInfoBySearchKnowledge(GeneralSearchActivity.this, "problem", lastQuery);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("news"))
                                    ActivityNavigator.startMoreInfoBySearchKnowledge(GeneralSearchActivity.this, "news", lastQuery);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("hospital"))
                                    ActivityNavigator.startMoreInfoBySearchKnowledge(GeneralSearchActivity.this, "hospital", lastQuery);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("checkup"))
                                    ActivityNavigator.startMoreInfoBySearchKnowledge(GeneralSearchActivity.this, "checkup", lastQuery);
                                else
                                if (((SearchResultEntry) searchResult.entries.get(i)).type.equals("drug"))
                                    ActivityNavigator.startMoreInfoBySearchKnowledge(GeneralSearchActivity.this, "drug", lastQuery);
                    } else
                    if (searchType.equals("doctor"))
                        ActivityNavigator.startDoctorDetail(GeneralSearchActivity.this, ((DoctorItem) searchResult.doctors.get(i)).doctorId, ((DoctorItem) searchResult.doctors.get(i)).name, ((DoctorItem) searchResult.doctors.get(i)).title, ((DoctorItem) searchResult.doctors.get(i)).hospital, ((DoctorItem) searchResult.doctors.get(i)).clinicNo);
                    else
                    if (searchType.equals("disease"))
                        ActivityNavigator.startCommonWebView(GeneralSearchActivity.this, ((DiseaseItem) searchResult.diseases.get(i)).title, ((DiseaseItem) searchResult.diseases.get(i)).url);
                    else
                    if (searchType.equals("symptom"))
                    {
                        String s1 = ((SymptomItem) searchResult.symptoms.get(i)).name;
                        if (s1.contains("\uFF08"))
                            s1 = s1.substring(0, s1.indexOf("\uFF08"));
                        ActivityNavigator.startSymptomListByQuery(GeneralSearchActivity.this, s1);
                    } else
                    if (searchType.equals("problem"))
                        ActivityNavigator.startAskDoctorPaidProblemWithStatus(GeneralSearchActivity.this, String.valueOf(((ProblemItem2) searchResult.problems.get(i)).problemId), -1, 0, false);
                    else
                    if (searchType.equals("news"))
                        ActivityNavigator.startMediaCenterNewsWithStats(GeneralSearchActivity.this, ((HealthBroadcastItem) searchResult.news.get(i)).newsId, "", false, 0, false, 0, "\u5065\u5EB7\u64AD\u62A5", ((HealthBroadcastItem) searchResult.news.get(i)).newsTitle);
                    else
                    if (searchType.equals("hospital"))
                        ActivityNavigator.startPoiDetailByHospital(GeneralSearchActivity.this, ((HospitalItem) searchResult.hospitals.get(i)).hospitalId);
                    else
                    if (searchType.equals("checkup"))
                        ActivityNavigator.startAskDocNodeCheckup(GeneralSearchActivity.this, ((CheckupItem) searchResult.checkups.get(i)).checkupId);
                    else
                    if (searchType.equals("drug"))
                        ActivityNavigator.startAskDocNodeDrug(GeneralSearchActivity.this, ((DrugItem) searchResult.drugs.get(i)).drugId);
                    else
                    if (searchType.equals("doctor_recommends"))
                    {
                        HashMap map1 = new HashMap();
                        map1.put("from", "SearchInfoPage");
                        FlurryAgent.logEvent("ClickExpertInfo", map1);
                        ActivityNavigator.startDoctorDetail(GeneralSearchActivity.this, ((RecommendedDoctorItem) searchResult.recommendedDoctors.get(i)).doctorId, "", "\u4E13\u5BB6\u5EFA\u8BAE", "", ((RecommendedDoctorItem) searchResult.recommendedDoctors.get(i)).clinicNo);
                    }
                } else
                if (historyList.size() != 0 && i == historyList.size())
                {
                    // the item after the last history entry clears the history
                    PreferenceStore.getInstance(GeneralSearchActivity.this).clearSearchKnowledge();
                    historyList.clear();
                    historyListAdapter.notifyDataSetChanged();
                } else
                if (historyList.size() != 0)
                {
                    // The saved query at position i is copied into the edit field and searched
                    // again under the current type. With no saved queries, the tap does nothing.
                    lastQuery = (String) historyList.get(i);
                    searchEditText.setText(lastQuery);
                    search((String) historyList.get(i));
                    return;
                }
            }


        });
        // Optional launch extras: "type" selects the first matching key and its label, and an
        // unknown key keeps "all". A non-empty "z7" string fills the edit field and is searched at
        // once, after the type step so that the request uses the chosen type.
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null)
        {
            if (bundle1.containsKey("type"))
            {
                String s = bundle1.getString("type");
                int i = 0;
                while (i < typeKeys.length)
                {
                    if (s.equals(typeKeys[i]))
                    {
                        typeText.setText(typeNames[i]);
                        searchType = typeKeys[i];
                        break;
                    }
                    i++;
                }
            }
            String s1 = bundle1.getString("z7");
            if (!TextUtils.isEmpty(s1))
            {
                searchEditText.setText(s1);
                search(s1);
            }
        }
    }
}
