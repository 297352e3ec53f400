/*
 * Routes a tap in the global search results either to a disease's detail screen or to a symptom's
 * detail screen. List positions are mapped onto two activity lists, diseases and then symptoms.
 * Position 1 maps to the first disease, and the symptom rows start two rows after the last
 * disease.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.Activities.Symptom.SymptomDetailActivity;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.model.Disease;
import me.garsavio.GarsavioYunqi.model.Symptom;

/**
 * 搜索结果点击监听器，点击第一组结果时打开对应主页，点击症状结果时打开症状详情页
 */
final class GloballySearchItemClickListener implements AdapterView.OnItemClickListener {
    final GloballySearchActivity activity;

    GloballySearchItemClickListener(GloballySearchActivity activity) {
        this.activity = activity;
    }

    /**
     * 当点击部份的列表项时的回调处理
     *
     * @param parent       触发回调的列表视图
     * @param view         列表项对应的视图对象
     * @param position     列表项的位置
     * @param id           列表项的编号
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Number of disease rows, or zero when the list is null. It sets where the symptom rows
        // begin.
        final int doctorResult = activity.diseases == null ? 0 : activity.diseases.size();
        // With three diseases, positions 1 to 3 pick disease indexes 0 to 2.
        if (activity.diseases != null && position - 1 < doctorResult) {
            // 点击区域在第一组结果中时打开对应主页
            final Disease doctor = (Disease) activity.diseases.get(position - 1);
            ActivityNavigator.startDiseaseDetail(activity, doctor.getId(), doctor.getName());
        } else {
            if (activity.diseases != null) {
                // Skips the disease rows and the two rows before the symptoms. With three
                // diseases, position 5 becomes symptom index 0; with no disease list, the position
                // is used as is.
                position = position - doctorResult - 2;
            }

            // 否则认为点击症状项，跳转到症状详情页
            if (activity.symptoms != null && activity.symptoms.size() > position) {
                final Symptom symptom = (Symptom) activity.symptoms.get(position);
                Context servieContext = activity;
                String symptomName = symptom.getName();
                int symptomId = symptom.getId();

                // The symptom screen is started directly with an Intent carrying symptomName and
                // symptomId extras, not through the navigator.
                Intent intent = new Intent(servieContext, SymptomDetailActivity.class);
                intent.putExtra("symptomName", symptomName);
                intent.putExtra("symptomId", symptomId);
                servieContext.startActivity(intent);
            }
        }
    }
}
