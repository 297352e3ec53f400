/*
 * Switches the gender filter, relabels the gender button, reloads the disease list and notifies
 * the activity of the change.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

final class GenderToggleClickListener implements View.OnClickListener
{
    final PossibleDiseaseListActivity activity;

    GenderToggleClickListener(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // 修改性别。
        activity.gender = 3 - activity.gender;
        // 3 - gender swaps 1 and 2, so gender must hold one of these two; 2 is shown as female,
        // any other value as male.
        activity.genderButton.setText(activity.gender == 2 ? "女" : "男");

        // 刷新疾病列表。
        activity.loadDiseases();
        activity.onGenderChanged();
    }
}
