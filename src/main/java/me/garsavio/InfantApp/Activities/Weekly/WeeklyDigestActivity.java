/*
 * Weekly digest screen. It picks the week that matches the baby's age in days from the stored week
 * items, then builds a scrollable strip of week buttons and a three-page ViewPager showing the
 * weeks around the selected one. The selected week is marked by its disabled button.
 * currentWeekIndex and pageChanging are shared with WeekClickListener, WeekPageChangeListener and
 * CurrentWeekScroller, which change the selection and call updatePages to rebind the pages.
 * onCreate sets up the views, weeks and buttons before the first updatePages, and attaches the
 * page listener last.
 */
package me.garsavio.InfantApp.Activities.Weekly;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.Activities.StartGuideActivity.ViewPagerAdapter;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.Common.handler.WeakContextHandler;
import me.garsavio.InfantApp.date.BabyInfoStore;
import me.garsavio.InfantApp.date.DateUtils;
import me.garsavio.InfantApp.db.WeeklyDigestItem;
import me.garsavio.InfantApp.db.WeeklySelectStore;
import me.garsavio.YunqiApp.R;

/**
 * 每周精选.
 *
 */
public class WeeklyDigestActivity extends CYDoctorNetworkActivity {
    HorizontalScrollView weeksScrollView;
    LinearLayout weeksContainer;
    ViewPager viewPager;

    /**
     * The three pages reused for every week; bindWeekView retags each one with the week it shows.
     */
    View prevPage;
    View currentPage;
    View nextPage;

    /**
     * Pixel widths used by the centring scroll. screenWidth is set in onCreate and itemWidth in
     * addWeekButtons; both are 0 before that.
     */
    int screenWidth = 0;
    int itemWidth = 0;

    /**
     * The age lookup in onCreate takes the first item whose endDay is above the age, so it expects
     * the items in ascending day ranges.
     */
    ArrayList<WeeklyDigestItem> weeks;
    /**
     * weekViews.get(i) is the button for weeks.get(i), and its tag is i.
     */
    ArrayList<View> weekViews = new ArrayList<View>();

    /**
     * Index into weeks of the selected week; its button is the one kept disabled.
     */
    int currentWeekIndex;

    /**
     * When false, the next onPageSelected call is consumed without moving the button selection.
     * updatePages clears it when it moves the pager to the first or last week.
     */
    boolean pageChanging = true;
    
    /**
     * Shared by every week button, and called directly by CurrentWeekScroller for the unanimated
     * first selection.
     */
    WeekClickListener weekClickListener = new WeekClickListener(this);

    /**
     * 根据周数创建周精选数据视图对象.
     *
     * @param page 视图
     * @param weekIndex 周数
     */
    private void bindWeekView(View page, int weekIndex) {
        // WeekPageChangeListener reads this tag to learn which week a page shows after a swipe.
        page.setTag(weekIndex);

        TextView babyTextView = (TextView) page.findViewById(R.id.baby_content);
        Drawable drawable = getResources().getDrawable(R.drawable.yuer_font_baby);
        // The label image is 38 by 20 dp, scaled by density; for example, density 2 gives 76 by 40
        // px.
        drawable.setBounds(0, 0, (int) ((float) 38 * DeviceInfo.getInstance(this).getDensity()),
                (int) ((float) 20 * DeviceInfo.getInstance(this).getDensity()));
        // The ImageSpan over characters 0 to 1 draws the label image in place of the leading 1,
        // and a tab separates it from the trimmed text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("1\t%s", weeks.get(weekIndex).babyContent.trim()));

        ImageSpan span = new ImageSpan(drawable);

        ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        babyTextView.setText(ssb);

        TextView momTextView = (TextView) page.findViewById(R.id.mom_content);
        drawable = getResources().getDrawable(R.drawable.yuer_font_mom);
        drawable.setBounds(0, 0, (int) ((float) 38 * DeviceInfo.getInstance(this).getDensity()),
                (int) ((float) 20 * DeviceInfo.getInstance(this).getDensity()));
        ssb = new SpannableStringBuilder(String.format("1\t%s", weeks.get(weekIndex).momContent.trim()));

        span = new ImageSpan(drawable);

        ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        momTextView.setText(ssb);

        TextView dadTextView = (TextView) page.findViewById(R.id.dad_content);
        drawable = getResources().getDrawable(R.drawable.yuer_font_dad);
        drawable.setBounds(0, 0, (int) ((float) 38 * DeviceInfo.getInstance(this).getDensity()),
                (int) ((float) 20 * DeviceInfo.getInstance(this).getDensity()));
        // The dad and food lines put two tabs after the image.
        ssb = new SpannableStringBuilder(String.format("1\t\t%s", weeks.get(weekIndex).dadContent.trim()));

        span = new ImageSpan(drawable);

        ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dadTextView.setText(ssb);

        TextView foodTextView = (TextView) page.findViewById(R.id.food_content);
        drawable = getResources().getDrawable(R.drawable.yuer_font_food);
        // The food label is 77 dp wide, about twice the width of the others.
        drawable.setBounds(0, 0, (int) ((float) 77 * DeviceInfo.getInstance(this).getDensity()),
                (int) ((float) 20 * DeviceInfo.getInstance(this).getDensity()));
        ssb = new SpannableStringBuilder(String.format("1\t\t%s", weeks.get(weekIndex).foodContent.trim()));

        span = new ImageSpan(drawable);

        ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        foodTextView.setText(ssb);

        TextView goodsTextView = (TextView) page.findViewById(R.id.goods_content);
        // The goods section is hidden on every page bound here.
        goodsTextView.setVisibility(View.GONE);
    }

    private void addWeekButtons() {
        // Each button is 72 by 26 dp; for example, density 1.5 gives itemWidth 108 px and height
        // 39 px, and the scroll formulas reuse itemWidth.
        this.itemWidth = (int) ((float) 72 * DeviceInfo.getInstance(this).getDensity());
        final int itemHeight = (int) ((float) 26 * DeviceInfo.getInstance(this).getDensity());

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < weeks.size(); i++) {
            View button = inflater.inflate(R.layout.yuer_button_choose_week, null, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();

            // Inflating with a null parent gives the view no layout params, so fixed-size params
            // are created; params that are already present are kept as they are.
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(this.itemWidth, itemHeight);
            }

            button.setLayoutParams(layoutParams);

            TextView textView = (TextView) button;
            textView.setText(weeks.get(i).title);

            button.setTag(i);

            weekViews.add(button);

            // Relies on currentWeekIndex being set before this call, as onCreate does; only that
            // week's button starts disabled.
            button.setEnabled(i != this.currentWeekIndex);

            weeksContainer.addView(button);

            button.setOnClickListener(weekClickListener);
        }
    }

    /**
     * 更新界面.
     */
    final void updatePages() {
        // At the first week the pages hold weeks 0, 1 and 2 and the pager jumps to page 0. At the
        // last week they hold the last three weeks and the pager jumps to page 2. Otherwise they
        // hold the weeks around the current one and the pager sits on the middle page, in each
        // case without animation.
        if (currentWeekIndex == 0) {
            // a pager already on the edge page selects nothing, so there is no selection to consume
            pageChanging = viewPager.getCurrentItem() == 0;
            bindWeekView(prevPage, 0);
            bindWeekView(currentPage, 1);
            bindWeekView(nextPage, 2);
            viewPager.setCurrentItem(0, false);
        } else if (currentWeekIndex == weeks.size() - 1) {
            // Same rule at the last week, where the pager ends on page 2.
            pageChanging = viewPager.getCurrentItem() == 2;
            // Needs at least three weeks; with 10 weeks this binds weeks 7, 8 and 9.
            bindWeekView(prevPage, weeks.size() - 3);
            bindWeekView(currentPage, weeks.size() - 2);
            bindWeekView(nextPage, weeks.size() - 1);
            viewPager.setCurrentItem(2, false);
        } else {
            bindWeekView(prevPage, currentWeekIndex - 1);
            bindWeekView(currentPage, currentWeekIndex);
            bindWeekView(nextPage, currentWeekIndex + 1);
            // pageChanging is left as it is here. A resulting onPageSelected(1) changes nothing,
            // because the current week is neither the first nor the last.
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * 初始化活动.
     *
     * @param savedInstanceState 保存的实例对象
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yuer_view_weekly_digest);

        weeksScrollView = (HorizontalScrollView) findViewById(R.id.weeks_scroll_view);

        weeksContainer = (LinearLayout) findViewById(R.id.weeks_container);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        titleBar.setTitle("每周精选");

        // Stored for the centring scroll in the listeners.
        screenWidth = DeviceInfo.getInstance(this).getScreenWidth();

        // 当前天数 = 天数差（出生时间，当前时间）
        Date birthdayDate = BabyInfoStore.getInstance(this).getBirthday();
        Date currentDate = new Date();
        int days = DateUtils.daysBetween(birthdayDate, currentDate);

        // An empty list makes weeks.get(0) below throw.
        weeks = WeeklySelectStore.getInstance(this).getAllItems();

        // 早于第一周时默认选中第一周，晚于最后一周时选中最后一周
        if (days < weeks.get(0).startDay) {
            currentWeekIndex = 0;
        } else if (days < weeks.get(weeks.size() - 1).endDay) {
            // Picks the first week whose endDay is above days. For example, with weeks ending at
            // 7, 14 and 21 and an age of 10 days, index 1 is chosen.
            for (int i = 0; i < weeks.size(); i++) {
                if (days < weeks.get(i).endDay) {
                    currentWeekIndex = i;
                    break;
                }
            }
        } else {
            currentWeekIndex = weeks.size() - 1;
        }

        // Must follow the index choice, because each button's enabled state depends on
        // currentWeekIndex.
        addWeekButtons();

        // 创建三个周精选页面
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        prevPage = inflater.inflate(R.layout.yuer_page_weekly_digest, null, false);
        currentPage = inflater.inflate(R.layout.yuer_page_weekly_digest, null, false);
        nextPage = inflater.inflate(R.layout.yuer_page_weekly_digest, null, false);

        // 控件布局参数
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(DeviceInfo.getInstance(this).getScreenWidth(),
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        prevPage.setLayoutParams(layoutParams);
        currentPage.setLayoutParams(layoutParams);
        nextPage.setLayoutParams(layoutParams);

        List<View> views = new ArrayList<View>();
        views.add(prevPage);
        views.add(currentPage);
        views.add(nextPage);

        // The pager only ever holds these three views; a week change rebinds them rather than
        // adding pages.
        ViewPagerAdapter adapter = new ViewPagerAdapter(views);

        viewPager.setAdapter(adapter);

        // updatePages may clear pageChanging for an edge week. It is set back to true because no
        // page listener is attached yet, so no selection would consume the cleared flag.
        updatePages();
        pageChanging = true;

        // A measure spec of 0 is MeasureSpec.UNSPECIFIED, so the strip is measured at its natural
        // size.
        weeksContainer.measure(0, 0);

        // Half a second later, a handler holding the activity weakly centres the current week's
        // button; selectWeek then calls updatePages again.
        new WeakContextHandler(this).postDelayed(new CurrentWeekScroller(this), 500);

        // Attached last, so the setCurrentItem calls made during setup reach no listener.
        viewPager.setOnPageChangeListener(new WeekPageChangeListener(this));
    }

    /**
     * 启动活动.
     */
    @Override
    public void onStart() {
        // Adds nothing to the base class start-up.
        super.onStart();
    }
}
