/*
 * Renders plain strings for the global search screen, one text row per string, reusing a recycled
 * row when one is given.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.adapter.ItemBaseAdapter;
import me.garsavio.YunqiApp.R;

/**
 * 字符串列表的适配器
 */
final class GloballySearchStringAdapter extends ItemBaseAdapter {
    final GloballySearchActivity activity;

    public GloballySearchStringAdapter(GloballySearchActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * 通过字符串查找列表项的视图对象的方法
     *
     * @param object        字符串
     * @param convertView   原视图对象
     * @param parent        列表视图
     * @return 字符串对应的子视图
     */
    @Override
    public View getItemView(Object object, View convertView, ViewGroup parent) {
        // Items must be String values, or this cast throws ClassCastException.
        final String text = (String) object;
        // Only a missing row is inflated; a reused row keeps its layout and just gets new text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.string_list_view, parent, false);
        }

        TextView label = (TextView) convertView.findViewById(R.id.text_view);
        label.setText(text);
        return convertView;
    }
}
