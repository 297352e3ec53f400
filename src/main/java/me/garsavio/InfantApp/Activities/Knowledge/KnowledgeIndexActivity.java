/*
 * Builds a scrollable index of keyword sections from KeywordCache. Each section after the first
 * gets a header view, and each category gets a row whose keywords are separate clickable spans.
 * Header views are kept in sectionViews with a numeric tag. IndexScrollListener reads them to
 * update the title, and ScrollToSectionTask reads them on resume to jump to the section matching
 * the baby's age in days.
 */
package me.garsavio.InfantApp.Activities.Knowledge;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.View.IndexScrollView;
import me.garsavio.GarsavioYunqi.View.ScrollListener;
import me.garsavio.Common.handler.WeakContextHandler;
import me.garsavio.InfantApp.data.Category;
import me.garsavio.InfantApp.data.CommentThread;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.InfantApp.date.DateUtils;
import me.garsavio.InfantApp.keyword.KeywordCache;
import me.garsavio.YunqiApp.R;

public class KnowledgeIndexActivity extends CYDoctorActivity {

    TextView titleView;
    /**
     * Header views for sections after the first, in section order; index k belongs to section k+1.
     */
    ArrayList sectionViews = new ArrayList();
    String currentSection;
    private List sectionItems = null;
    private ScrollListener scrollListener = new IndexScrollListener(this);
    private long lastBackPressTime = 0L;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // The first press, or any press more than 2000 ms after the last, only shows a toast and
        // records the time; a press within 2000 ms exits. Presses at 0 and 1500 ms exit, while
        // presses at 0 and 2500 ms only warn again.
        if (currentTime - lastBackPressTime > 2000L) {
            Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuer_view_knowledges);

        titleBar.addTab("热门知识");

        titleView = (TextView)findViewById(R.id.title);

        IndexScrollView scrollView = (IndexScrollView)findViewById(R.id.scroll_view);
        scrollView.addScrollListener(scrollListener);

        sectionItems = KeywordCache.getInstance(this).getKeywordSections();
        LinearLayout container = (LinearLayout)findViewById(R.id.container);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(int i = 0; i < sectionItems.size(); i++) {
            CommentThread section = (CommentThread)sectionItems.get(i);
            // The first section has no header view; its title goes into the title view instead.
            if (i == 0) {
                titleView.setText(section.title);
                currentSection = section.title;
            }
            else {
                TextView sectionView = (TextView)inflater.inflate(R.layout.yuer_cell_bbs_knowledge_title, container, false);
                sectionView.setText(section.title);
                container.addView(sectionView);
                sectionViews.add(sectionView);
                // ScrollToSectionTask reads this tag back as an Integer and compares it with the
                // age in days.
                sectionView.setTag(section.pageTotal);
            }
            for(Iterator categoryIterator = section.replies.iterator(); categoryIterator.hasNext(); ) {
                Category category = (Category)categoryIterator.next();
                View row = inflater.inflate(R.layout.yuer_cell_knowledge, container, false);
                ((TextView)row.findViewById(R.id.title)).setText(category.name);
                TextView categories = (TextView)row.findViewById(R.id.categories);
                List children = category.children;
                StringBuilder sb = new StringBuilder();
                String key;
                // Every keyword is followed by two tab characters, including the last.
                for(Iterator keyIterator = children.iterator(); keyIterator.hasNext(); sb.append("\t\t")) {
                    key = (String)keyIterator.next();
                    sb.append(key);
                }
                SpannableString ss = new SpannableString(sb);
                int start = 0;
                // Span offsets mirror the text built above: each span covers one keyword, and
                // start then skips the two tabs. For keywords a and bc, the spans cover 0 to 1 and
                // 3 to 5.
                for(Iterator spanIterator = children.iterator(); spanIterator.hasNext(); start += 2) {
                    String key1 = (String)spanIterator.next();
                    ss.setSpan(new KeywordSpan(this, key1), start, start + key1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    start += key1.length();
                }
                categories.setText(ss);
                // Without LinkMovementMethod the TextView would not pass taps to the KeywordSpans.
                categories.setMovementMethod(LinkMovementMethod.getInstance());
                container.addView(row);
            }
        }
        findViewById(R.id.search_layout).setOnClickListener(new IndexSearchClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // getTop and getHeight are 0 until views are laid out, so the jump to the section for this
        // day count is posted 300 ms later through WeakContextHandler.
        int days = DateUtils.daysBetween(BabyInfoStore.getInstance(this).getBirthday(), new Date());
        (new WeakContextHandler(this)).postDelayed(new ScrollToSectionTask(this, days), 300L);
    }

}
