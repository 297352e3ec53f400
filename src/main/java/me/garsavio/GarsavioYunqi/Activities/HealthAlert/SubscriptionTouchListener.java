/*
 * Snaps the detail scroll view to one of its two pages when the finger lifts, based on the scroll
 * position and the last drag direction. It records the chosen page in currentPage and in the page
 * indicator icon.
 */
package me.garsavio.GarsavioYunqi.Activities.HealthAlert;

import android.view.MotionEvent;
import android.view.View;

import me.garsavio.YunqiApp.R;

final class SubscriptionTouchListener implements View.OnTouchListener {

	final HealthAlertSubscriptionDetailActivity activity;

	SubscriptionTouchListener(HealthAlertSubscriptionDetailActivity subscriptiondetailactivity) {
		activity = subscriptiondetailactivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean pressed = false;
		// Everything but down and up is counted as movement.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.touchStartX = event.getX();
			activity.moveCount = 0;
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			if(activity.currentPage != 1) {
				// On page 2, go back to page 1 if scrollX is at most two thirds of getRight, or if
				// the finger moved right more than 10 pixels; with getRight at 1080, that means
				// (1080 << 1) / 3 = 720.
				if(activity.detailScroll.getScrollX() <= (activity.detailScroll.getRight() << 1) / 3 || event.getX() - activity.touchStartX > 10D) {
					activity.currentPage = 1;
					activity.detailScroll.fling(-(int)(5D * (double)(activity.getWindowManager().getDefaultDisplay().getWidth())));
					activity.pageIcon.setImageResource(R.drawable.health_icon_page1);
				} else {
					activity.currentPage = 2;
					activity.detailScroll.fling((int)(5D * (double)(activity.getWindowManager().getDefaultDisplay().getWidth())));
					activity.pageIcon.setImageResource(R.drawable.health_icon_page2);
				}
			} else {
				// On page 1, move to page 2 once scrollX reaches a third of getRight (360 for
				// 1080), or if the finger moved left more than 10 pixels.
				if(activity.detailScroll.getScrollX() >= activity.detailScroll.getRight() / 3 || event.getX() - activity.touchStartX < -10D) {
					activity.currentPage = 2;
					activity.detailScroll.fling((int)(5D * (double)(activity.getWindowManager().getDefaultDisplay().getWidth())));
					activity.pageIcon.setImageResource(R.drawable.health_icon_page2);
				} else {
					activity.currentPage = 1;
					activity.detailScroll.fling(-(int)(5D * (double)(activity.getWindowManager().getDefaultDisplay().getWidth())));
					activity.pageIcon.setImageResource(R.drawable.health_icon_page1);
				}
			}
			pressed = true;
		} else {
			((HealthAlertSubscriptionDetailActivity)activity).moveCount = ((HealthAlertSubscriptionDetailActivity)activity).moveCount + 1;
			// Every fifth move resets the reference point, so the check on release compares
			// against a recent position rather than the first touch.
			if(((HealthAlertSubscriptionDetailActivity)activity).moveCount % 5 == 0) {
				((HealthAlertSubscriptionDetailActivity)activity).touchStartX = event.getX();
			}
		}
		// Only the up event is consumed, so the scroll view still scrolls during the drag but
		// never sees the release itself.
		return pressed;
	}
}
