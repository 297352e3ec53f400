/*
 * Shows a clinic's home screen: a problem list for one clinic under a banner header, plus a fixed
 * input bar that appears once the list is scrolled past its first row. onCreate picks the clinic
 * number and the banner from the static GarsavioDoctor.subscriptionLevel. loadDoctorList then
 * sends a ProblemSearchRequest, and its HistoryLoadCallback fills the ProblemListAdapter.
 * loadTagFilter reads the cached daily data and, if this clinic defines tag keywords, adds a
 * filter button; the dialog it opens calls loadDoctorList again with the chosen tag. Leaving the
 * screen needs two back presses within two seconds.
 */
package me.garsavio.InfantApp.Activities.Clinic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.GarsavioYunqi.api.ClinicTab;
import me.garsavio.GarsavioYunqi.api.ProblemSearchRequest;
import me.garsavio.GarsavioYunqi.api.SortOrder;
import me.garsavio.GarsavioYunqi.api.TargetType;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.InfantApp.View.PullableHeaderListView;
import me.garsavio.YunqiApp.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClinicHomePageActivity extends CYDoctorNetworkActivity {
    PullableHeaderListView listView;
    ProblemListAdapter adapter;
    /**
     * Last list returned by the search. ProblemItemClickListener indexes into it by row id, so it
     * must hold the same problems that were given to the adapter.
     */
    ArrayList problemList;
    /**
     * Input bar outside the list. It starts hidden, and ClinicScrollListener toggles it as the
     * list scrolls.
     */
    View fixedInput;
    /**
     * Time of the last back press in milliseconds. Because it starts at 0, the first press always
     * shows the hint.
     */
    private long lastBackTime = 0;
    /**
     * Clinic number sent with the search and matched against clinic_no in the cached daily data.
     * It is 2 for subscription level 3, 1 for level 4, and otherwise keeps its default of 0.
     */
    private int clinicNo;

    /**
     * Reads the clinic_list array from the cached daily JSON, finds this clinic's entry, and
     * builds one ClinicTab per tag_keywords element with both fields URL-decoded. Any exception,
     * such as a missing key or malformed JSON, ends the method silently, and the right title-bar
     * button is then left untouched.
     */
    private void loadTagFilter() {
        try {
            DailyRequestManager.getInstance(this);
            JSONArray clinicList = DailyRequestManager.loadCachedDaily().getJSONArray("clinic_list");
            if (clinicList.length() != 0) {
                for (int i = 0; i < clinicList.length(); i++) {
                    JSONObject clinic = clinicList.getJSONObject(i);
                    // Only the first entry whose clinic_no equals clinicNo is used; the method
                    // returns right after handling it.
                    if (clinic.getInt("clinic_no") == this.clinicNo) {
                        ArrayList tabs = new ArrayList();
                        JSONArray tagkeywords = clinic.getJSONArray("tag_keywords");
                        for (int j = 0; j < tagkeywords.length(); j++) {
                            JSONObject tagkeyword = tagkeywords.getJSONObject(j);
                            ClinicTab tab = new ClinicTab();
                            tab.keywords = URLDecoder.decode(tagkeyword.getString("keywords"));
                            tab.tag = URLDecoder.decode(tagkeyword.getString("tag"));
                            tabs.add(tab);
                        }
                        // The filter button appears only when at least one tag exists. A tab with
                        // empty keywords is inserted at index 0, so two tags give a three-entry
                        // menu.
                        if (tabs.size() > 0) {
                            ClinicTab allTab = new ClinicTab();
                            allTab.tag = "全部";
                            allTab.keywords = "";
                            tabs.add(0, allTab);
                            titleBar.setRightButton("筛选", new FilterClickListener(this, tabs));
                            titleBar.setRightButtonVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
                return;
            }
        } catch (Exception localException) {
            // Missing or malformed cached data is ignored
        }
    }

    /**
     * Puts the adapter into loading state and refreshes it so the list shows the status row, then
     * requests this clinic's problems. An empty or null filter sorts by TIME; any other string,
     * such as a tag from the filter dialog, is sent as the filter and sorts by FAVOR. The result
     * arrives in HistoryLoadCallback.
     */
    public final void loadDoctorList(String paramString) {
        this.adapter.setLoading(true);
        this.adapter.notifyDataSetChanged();
        // The clinic number is sent as a decimal string, e.g. "2".
        String clinic_no = "" + this.clinicNo;
        this.getScheduler().sendRequest(new ProblemSearchRequest(TargetType.CLINIC, clinic_no, 0, 50, TextUtils.isEmpty(paramString) ? SortOrder.TIME : SortOrder.FAVOR, paramString, new HistoryLoadCallback(this)));
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A press more than 2000 ms after the previous one only shows the hint toast and restarts
        // the window. For example, presses at 10000 and 11500 ms exit, while presses at 10000 and
        // 12500 ms show the toast twice.
        if (currentTime - this.lastBackTime > 2000) {
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            this.lastBackTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.yuer_view_clinic_home);
        this.listView = (PullableHeaderListView) this.findViewById(R.id.list_view);
        this.fixedInput = this.findViewById(R.id.fixed_input);
        this.fixedInput.setVisibility(View.GONE);
        this.listView.setOnScrollListener(new ClinicScrollListener(this));
        this.fixedInput.setOnClickListener(new PayClickListener(this));
        // Both sizes are given in dp and scaled by the screen density; at density 2.0 they come to
        // 160 px and 352 px.
        int offset = (int) (80.0F * DeviceInfo.getInstance(this).getDensity());
        int headerHeight = (int) (176.0F * DeviceInfo.getInstance(this).getDensity());
        // clinicNo must be set here, before loadDoctorList and loadTagFilter run below, because
        // both of them read it.
        if (GarsavioDoctor.subscriptionLevel == 3) {
            clinicNo = 2;
        } else if (GarsavioDoctor.subscriptionLevel == 4) {
            clinicNo = 1;
        }
        HomePageHeader homePageHeader = new HomePageHeader(this, headerHeight);
        ImageView bannerImageView = new ImageView(this);
        if (GarsavioDoctor.subscriptionLevel == 3) {
            bannerImageView.setImageResource(R.drawable.yuer_banner);
        }
        else if (GarsavioDoctor.subscriptionLevel == 4) {
            bannerImageView.setImageResource(R.drawable.yuer_banner_yunqi);
        }
        bannerImageView.setScaleType(ImageView.ScaleType.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bannerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        bannerImageView.setLayoutParams(layoutParams);
        homePageHeader.addView(bannerImageView);
        // The header starts at the same offset that is passed to the list. This offset is below
        // the full header height, so the banner starts with negative margins (see setOffset).
        homePageHeader.setOffset((float) offset);
        this.listView.setHeader(homePageHeader, offset);
        this.adapter = new ProblemListAdapter(this);
        this.listView.setAdapter(this.adapter);
        titleBar.setTitle("名医在线");
        titleBar.setLeftButton("专家", new DoctorsClickListener(this));
        titleBar.setLeftButtonVisibility(View.VISIBLE);
        // The first load is unfiltered and starts before the item listener and the filter button
        // are attached.
        this.loadDoctorList("");
        this.listView.setOnItemClickListener(new ProblemItemClickListener(this));
        this.loadTagFilter();
    }

    /**
     * Reapplies the fixed input bar's hint for subscription levels 3 and 4 each time the screen
     * resumes; for other levels the bar keeps whatever hint it already has.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GarsavioDoctor.subscriptionLevel == 3) {
            TextView inputEditText = (TextView) this.fixedInput.findViewById(R.id.text_view1);
            inputEditText.setHint("宝宝问题，三甲名医亲自答");
        } else if (GarsavioDoctor.subscriptionLevel == 4) {
            TextView inputEditText = (TextView) this.fixedInput.findViewById(R.id.text_view1);
            inputEditText.setHint("怀孕问题，三甲名医亲自答");
        }
    }

    /**
     * Header for the pullable list. It shrinks its first child, the banner, by giving it equal
     * negative top and bottom margins while the offset is below the full header height.
     */
    static class HomePageHeader
    extends PullableHeaderListView.PullableHeaderView {
        /**
         * Full header height in pixels; it stays 0 when the header is built from XML attributes.
         */
        private float topOffset;

        public HomePageHeader(Context context, float height) {
            super(context);
            this.initLayout();
            this.topOffset = height;
        }

        public HomePageHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.initLayout();
        }

        private void initLayout() {
            this.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        }

        /**
         * Returns topOffset plus the first child's top and bottom margins, or 0 if there is no
         * child. The child must carry LinearLayout.LayoutParams, or the cast throws. For example,
         * topOffset 352 with margins of -96 each gives 160.
         */
        @Override
        public final float getOffset() {
            float f = 0.0f;
            if (this.getChildCount() > 0) {
                ViewGroup.LayoutParams layoutParams = this.getChildAt(0).getLayoutParams();
                f = this.topOffset + (float) ((LinearLayout.LayoutParams) layoutParams).topMargin + (float) ((LinearLayout.LayoutParams) layoutParams).bottomMargin;
            }
            return f;
        }

        /**
         * Splits the shortfall between offset and topOffset evenly into the first child's top and
         * bottom margins. For example, topOffset 352 and offset 160 give margins of -96 each,
         * which getOffset reads back as 160. For offsets at or above topOffset the margins are
         * left as they are, but the layout params are still reapplied.
         */
        @Override
        public final void setOffset(float offset) {
            if (this.getChildCount() > 0) {
                View child = this.getChildAt(0);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                if (offset < this.topOffset) {
                    ((LinearLayout.LayoutParams) layoutParams).setMargins(0, (int) (offset - this.topOffset) / 2, 0, (int) (offset - this.topOffset) / 2);
                }
                child.setLayoutParams(layoutParams);
            }
        }
    }
}
