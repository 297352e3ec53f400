/*
 * Opens the screen for a tapped collected disease and picks the destination from the item's type
 * string. The three targets are a common web view, a clinic home page, or a disease detail
 * activity launched with a from_my_collect flag. A type that matches none of the three strings
 * does nothing.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.Activities.Vip.AskDocNodeDiseaseDetailFor39Activity;
import me.garsavio.GarsavioYunqi.api.DiseaseItem;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

/* 子项目点击事件 */
final class CollectItemClickListener2 implements AdapterView.OnItemClickListener {
    final MyCollectsActivity activity;

    CollectItemClickListener2(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View arg1, int position, long arg3) {
        // The list position runs one ahead of the adapter index, so tapping position 1 reads item
        // 0.
        DiseaseItem item = (DiseaseItem) parent.getItemAtPosition(position - 1);
        if (item.type.equals("diseaseLocal")) {
            ActivityNavigator.startCommonWebView(this.activity, String.valueOf(item.id), item.name);
        } else if (item.type.equals("diseaseSymptom")) {
            ActivityNavigator.startClinicHomeByDoctor(this.activity, String.valueOf(item.id), item.name);
        } else if (item.type.equals("disaese39")) {
            Activity context = this.activity;
            String itemId = item.code;
            // This branch passes the item's code string rather than its numeric id, under the "id"
            // extra.
            Intent intent = new Intent(context, AskDocNodeDiseaseDetailFor39Activity.class);
            intent.putExtra("id", itemId);
            intent.putExtra("from_my_collect", true);
            context.startActivity(intent);
        }
    }
}
