/*
 * Click handler that moves the disease detail pager to a page index fixed when the listener is
 * built.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;
    private int page;

    public PageClickListener(DiseaseDetailActivity diseasedetailactivity, int i) {
        activity = diseasedetailactivity;
        page = 0;
        // The constructor argument replaces the 0 default and is the index used for every later
        // click.
        page = i;
    }

    @Override
    public final void onClick(View view) {
        activity.viewPager.setCurrentItem(page);
    }
}
