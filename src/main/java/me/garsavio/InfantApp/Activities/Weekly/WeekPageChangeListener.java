/*
 * Keeps the week button strip in step with swipes on the three-page ViewPager. onPageSelected
 * moves the disabled (selected) button and scrolls the strip to the week swiped to, unless
 * pageChanging is false, in which case it only sets the flag back to true. Once the pager is idle,
 * onPageScrollStateChanged reads the week index tagged on the visible page and stores it as the
 * current week. It then rebinds the pages unless that week is the first or the last.
 */
package me.garsavio.InfantApp.Activities.Weekly;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

final class WeekPageChangeListener implements ViewPager.OnPageChangeListener {

    final WeeklyDigestActivity activity;

    WeekPageChangeListener(WeeklyDigestActivity weeklyDigestActivity) {
        this.activity = weeklyDigestActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        Log.d("Pager", "changed " + state);

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // 当前索引位置
            int currentIndex = activity.viewPager.getCurrentItem();
            // Pager positions 0, 1 and 2 map to prevPage, currentPage and nextPage, the order in
            // which they were given to the adapter.
            View seletedPage = currentIndex == 0 ? activity.prevPage :
                    (currentIndex == 1 ? activity.currentPage : activity.nextPage);

            int newIndex = (Integer) seletedPage.getTag();

            if (newIndex != activity.currentWeekIndex) {
                activity.currentWeekIndex = newIndex;
                // At the first or last week the pages already hold the three edge weeks in the
                // layout updatePages would give them. For example, with 10 weeks, landing on index
                // 9 keeps the pages bound to weeks 7, 8 and 9, so no rebinding is needed.
                if (newIndex != 0 && newIndex != activity.weeks.size() - 1) {
                    activity.updatePages();
                }
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("Pager", "scrolled");
    }

    @Override
    public final void onPageSelected(int position) {
        Log.d("Pager", "selected");

        // Consumes the selection fired when updatePages jumps the pager to an edge page, so that
        // only real swipes move the button highlight.
        if (activity.pageChanging == false) {
            activity.pageChanging = true;
        } else {
            int destIndex;
            int scrollToX;

            // currentWeekIndex still holds the old week here, because it is updated only when
            // scrolling goes idle; one before it is therefore the week on the previous page.
            if (position == 0) {//切换到前一页面
                // 目标周索引
                destIndex = activity.currentWeekIndex - 1;

                // 取消选中当前周按钮，选中目标周按钮
                activity.weekViews.get(activity.currentWeekIndex).setEnabled(true);
                activity.weekViews.get(destIndex).setEnabled(false);

                // 计算视图滚动坐标
                scrollToX = activity.weeksContainer.getPaddingLeft() + activity.itemWidth * destIndex
                        + activity.itemWidth / 2 - activity.screenWidth / 2;

                activity.weeksScrollView.smoothScrollTo(scrollToX, 0);
            } else if (position == 2) {//切换到下一页面
                // Swiping to page 2 shows the week after the old current week.
                destIndex = activity.currentWeekIndex + 1;

                activity.weekViews.get(activity.currentWeekIndex).setEnabled(true);
                activity.weekViews.get(destIndex).setEnabled(false);

                scrollToX = activity.weeksContainer.getPaddingLeft() + activity.itemWidth * destIndex + activity.itemWidth / 2
                        - activity.screenWidth / 2;

                activity.weeksScrollView.smoothScrollTo(scrollToX, 0);
            } else {
                // Position 1 is reached by swiping back from an edge page. At week 0 the pages
                // hold weeks 0, 1 and 2, so the middle page is week 1.
                if (activity.currentWeekIndex == 0) {
                    destIndex = activity.currentWeekIndex + 1;
                    activity.weekViews.get(activity.currentWeekIndex).setEnabled(true);
                    activity.weekViews.get(destIndex).setEnabled(false);
                    scrollToX = activity.weeksContainer.getPaddingLeft() + activity.itemWidth * destIndex
                            + activity.itemWidth / 2 - activity.screenWidth / 2;
                    activity.weeksScrollView.smoothScrollTo(scrollToX, 0);
                } else if (activity.currentWeekIndex == activity.weeks.size() - 1) {
                    // At the last week the pages hold the last three weeks, so the middle page is
                    // the week before it.
                    destIndex = activity.currentWeekIndex - 1;

                    activity.weekViews.get(activity.currentWeekIndex).setEnabled(true);
                    activity.weekViews.get(destIndex).setEnabled(false);
                    scrollToX = activity.weeksContainer.getPaddingLeft() + activity.itemWidth * destIndex
                            + activity.itemWidth / 2 - activity.screenWidth / 2;
                    activity.weeksScrollView.smoothScrollTo(scrollToX, 0);
                }
            }
        }
    }
}
