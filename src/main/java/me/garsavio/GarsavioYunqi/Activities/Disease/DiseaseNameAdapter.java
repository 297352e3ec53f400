/*
 * Renders each Disease held by an ItemBaseAdapter as a single text row showing its name.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.adapter.ItemBaseAdapter;
import me.garsavio.GarsavioYunqi.model.Disease;
import me.garsavio.YunqiApp.R;

/**
 * 疾病列表项适配器
 */
final class DiseaseNameAdapter extends ItemBaseAdapter {
    public DiseaseNameAdapter(Context context) {
        super(context);
    }

    /**
     * 通过疾病查找列表项的视图对象的方法
     *
     * @param object        疾病
     * @param convertView   原视图对象
     * @param parent        列表视图
     * @return 疾病对应的子视图
     */
    @Override
    public View getItemView(Object object, View convertView, ViewGroup parent) {
        final Disease disease = (Disease) object;
        // A row is inflated only when no recycled view is offered. A recycled row is rebound by
        // overwriting its text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.string_list_view, parent, false);
        }

        // The lookup runs on every call, so reused and new rows are filled the same way. The
        // object must be a Disease, or the cast above throws.
        TextView label = (TextView) convertView.findViewById(R.id.text_view);
        label.setText(disease.getName());
        return convertView;
    }
}
