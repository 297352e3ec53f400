/*
 * Drags the age thumb vertically inside the age bar and turns its top margin into an age label in
 * the activity's value view. Down stores the raw Y, each move shifts the margin by the change
 * since the last event, and lifting the finger calls the activity's access$1100 helper.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class AgeSliderTouchListener implements View.OnTouchListener {
    final PossibleDiseaseListActivity activity;
    private int lastRawY;
    private String ageText;
    AgeSliderTouchListener(PossibleDiseaseListActivity activity) {
        this.activity = activity;
        lastRawY = 0;
        ageText = "";
    }
    @Override
    public final boolean onTouch(View paramView, MotionEvent motionEvent)
    {
        // Down only records the start Y.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            lastRawY = (int)motionEvent.getRawY();
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Raw screen Y keeps the delta correct while the thumb itself moves, and j is the
            // largest margin that keeps the thumb inside the bar.
            int i = (int)motionEvent.getRawY() - lastRawY;
            int j = this.activity.ageBarHeight - activity.ageThumbHeight;
            this.lastRawY = (int)motionEvent.getRawY();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)paramView.getLayoutParams();
            layoutParams.topMargin += i;
            // Margins of 2 or less snap to the top, and margins above j are clamped to the bottom.
            if (layoutParams.topMargin <= 2) {
                layoutParams.topMargin = 0;
            } else if (layoutParams.topMargin > j) {
                layoutParams.topMargin = j;
            }
            paramView.setLayoutParams(layoutParams);
            // Within 5 pixels of the bottom means all ages; otherwise the age falls from 100 at
            // the top, e.g. j = 207 and margin 100 give 100 - 10000/200 = 50.
            if (layoutParams.topMargin >= j - 5) {
                this.ageText = "全部";
            } else {
                this.ageText = String.valueOf((int) (100.0D - 100.0D * layoutParams.topMargin / (j - 7)));
                this.ageText += "岁";
            }
            this.activity.ageValueView.setText(this.ageText);
        }
        else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            PossibleDiseaseListActivity.access$1100(activity);
        }
        return false;
    }
}
