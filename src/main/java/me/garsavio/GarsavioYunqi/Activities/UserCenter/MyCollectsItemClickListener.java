package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.model.CollectItem;

/**
 * Opens the detail page for the tapped collect item. It passes its name, address and id, an empty
 * grade, and 0.0 for both coordinates.
 */
final class MyCollectsItemClickListener implements AdapterView.OnItemClickListener
{
    final MyCollectsActivity activity;
    
    MyCollectsItemClickListener(final MyCollectsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        // The list has a header row, so positions are shifted by one
        final CollectItem collectItem = (CollectItem)adapterView.getItemAtPosition(n - 1);
        ActivityNavigator.startPoiDetail(this.activity, collectItem.getName(), collectItem.getAddress(), collectItem.getId(), "", 0.0, 0.0);
    }
}
