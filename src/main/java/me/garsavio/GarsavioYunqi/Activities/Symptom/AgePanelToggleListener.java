/*
 * Toggles the age panel of PossibleDiseaseListActivity from one button. The first click opens the
 * panel and turns the button into a confirm button. The next click hides the panel and applies the
 * chosen age.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;

/**
 * PossibleDiseaseListActivity的年龄设置panel监听器。
 */
final class AgePanelToggleListener implements View.OnClickListener
{
    final PossibleDiseaseListActivity activity;
    AgePanelToggleListener(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View arg0)
    {
        if (activity.agePanel.getVisibility() == View.GONE)
        {
            activity.agePanel.setVisibility(View.VISIBLE);

            // While the button still shows its default label, no age has been chosen, so the value
            // view keeps its current text.
            if (!activity.ageButton.getText().toString().equals("年龄"))
            {
                activity.ageValueView.setText(activity.ageButton.getText());
            }

            activity.ageButton.setText("确定");
        }
        else
        {
            activity.agePanel.setVisibility(View.GONE);
            activity.applyAge();
        }
    }
}
