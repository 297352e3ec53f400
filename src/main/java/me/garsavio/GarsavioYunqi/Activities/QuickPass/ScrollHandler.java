/*
 * Applies scroll messages to the guide activity on the looper of the thread that creates it, so
 * the runnables send margin and indicator changes here instead of setting them.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
	final QuickPassGuideActivity activity;

	ScrollHandler(QuickPassGuideActivity quickpassguideactivity) {
		super();
		this.activity = quickpassguideactivity; 
	}


	// 842 carries a new left margin, 387 carries the index of the page reached
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what ==842){
			int margin= ((Integer) msg.obj).intValue();
            activity.setScrollViewMargin(margin);	
		}	
		else if (msg.what ==387){
			int index = ((Integer) msg.obj).intValue();
			activity.onSetCurrentPageIndicator(index);
		}
	}
}
