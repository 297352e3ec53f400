/*
 * Shared handler for the four tab buttons of SymptomDetailActivity. It re-enables all four, then
 * disables the clicked one so it marks the current tab and cannot be pressed again, and shows the
 * tab for that view's id.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class SymptomTabClickListener implements View.OnClickListener {
    final SymptomDetailActivity activity;
    SymptomTabClickListener(SymptomDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View paramView)
    {
        // 恢复导航按钮的点击状态。
        activity.firstTabButton.setEnabled(true);
        activity.secondTabButton.setEnabled(true);
        activity.thirdTabButton.setEnabled(true);
        activity.fourthTabButton.setEnabled(true);

        // 禁用当前的导航按钮。
        paramView.setEnabled(false);
        activity.showTab(paramView.getId());
    }
}
