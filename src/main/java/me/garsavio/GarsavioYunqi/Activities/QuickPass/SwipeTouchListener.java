/*
 * Turns touches into drags of the guide strip. Each move sends the distance since the previous
 * event to moveScrollView, and lifting the finger sends that last step to scrollToAppropariateView
 * to settle on a page.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchListener implements View.OnTouchListener {
	int startX;
	int deltaX;
	final QuickPassGuideActivity activity;

	SwipeTouchListener(QuickPassGuideActivity quickpassguideactivity) {
		this.activity = quickpassguideactivity; 
		
		startX = 0;
		deltaX = 0;
	}


	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Cancel and any other action return false.
		boolean ret = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	startX = (int) event.getRawX();
			ret = true;
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			deltaX = (int) event.getRawX() - startX;
			startX = (int) event.getRawX();
			
			activity.moveScrollView(deltaX);
			ret = true;
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.scrollToAppropariateView(deltaX);
			ret = true;
		}
		
		return ret;		        
	}
}
