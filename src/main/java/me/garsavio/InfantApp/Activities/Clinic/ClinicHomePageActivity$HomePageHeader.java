package me.garsavio.InfantApp.Activities.Clinic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import me.garsavio.InfantApp.View.PullableHeaderListView$PullableHeaderView;

/**
 * Header whose visible height shrinks by giving its first child negative top and bottom margins.
 */
class ClinicHomePageActivity$HomePageHeader
extends PullableHeaderListView$PullableHeaderView {
    private float topOffset;

    /**
     * height becomes topOffset, the height at full size.
     */
    public ClinicHomePageActivity$HomePageHeader(Context context, float height) {
        super(context);
        this.initLayout();
        this.topOffset = height;
    }

    public ClinicHomePageActivity$HomePageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initLayout();
    }

    private void initLayout() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        this.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
    }

    @Override
    public final float getOffset() {
        float f = 0.0f;
        // With no child the offset is 0.
        if (this.getChildCount() > 0) {
            ViewGroup.LayoutParams layoutParams = this.getChildAt(0).getLayoutParams();
            f = this.topOffset + (float) ((LinearLayout.LayoutParams) layoutParams).topMargin + (float) ((LinearLayout.LayoutParams) layoutParams).bottomMargin;
        }
        return f;
    }

    @Override
    public final void setOffset(float offset) {
        if (this.getChildCount() > 0) {
            View child = this.getChildAt(0);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // Margins change only below topOffset; at or above it they stay as last set. The
            // difference is split evenly: topOffset 352 and offset 160 give -96 top and bottom, so
            // getOffset returns 160.
            if (offset < this.topOffset) {
                ((LinearLayout.LayoutParams) layoutParams).setMargins(0, (int) (offset - this.topOffset) / 2, 0, (int) (offset - this.topOffset) / 2);
            }
            child.setLayoutParams(layoutParams);
        }
    }
}
