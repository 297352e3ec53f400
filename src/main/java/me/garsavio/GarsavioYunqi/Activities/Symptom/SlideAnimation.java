/*
 * Slides a view sideways over 300 ms by animating its LinearLayout left margin. A right slide runs
 * from minus its width to 0, and a left slide from 0 to minus its width. Each frame sets the
 * interpolated margin and requests layout, and the last frame sets the exact end value once.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

final class SlideAnimation extends Animation
{
    /**
     * Marks that the final margin has been written, so repeated calls at 1 do nothing.
     */
    private boolean ended;
    private int fromMargin;
    private LinearLayout.LayoutParams layoutParams;
    private int toMargin;
    private View view;

    /**
     * 构造函数。
     * @param paramView 需要进行滑动的View。
     * @param isRightSlide 是否为右滑动画。
     */
    public SlideAnimation(View paramView, boolean isRightSlide)
    {
        this.ended = false;

        setDuration(300L);
        this.view = paramView;

        this.layoutParams = ((LinearLayout.LayoutParams)paramView.getLayoutParams());
        if (isRightSlide)
        {
            // The offset is layoutParams.width, which is a pixel distance only when the view has a
            // fixed width.
            this.fromMargin = (-this.layoutParams.width);
            this.toMargin = 0;
        }
        else
        {
            this.fromMargin = 0;
            this.toMargin = (-this.layoutParams.width);
        }
    }

    @Override
    protected final void applyTransformation(float paramFloat, Transformation transformation) {
        super.applyTransformation(paramFloat, transformation);
        if (paramFloat < 1)
        {
            // E.g. width 200, right slide, at 0.25: -200 + (int)(200 * 0.25) = -150.
            this.layoutParams.leftMargin = (this.fromMargin + ((int)((this.toMargin - this.fromMargin) * paramFloat)));
            this.view.requestLayout();
            // The view is shown even while sliding out.
            this.view.setVisibility(View.VISIBLE);
        }
        else if (!this.ended)
        {
            this.layoutParams.leftMargin = this.toMargin;
            this.view.requestLayout();
            this.ended = true;
            this.view.setVisibility(View.VISIBLE);
        }
    }
}
