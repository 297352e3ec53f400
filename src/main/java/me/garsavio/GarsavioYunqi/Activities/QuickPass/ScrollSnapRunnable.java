/*
 * After a drag, snaps the guide strip to the nearest of three page edges and animates there like
 * the arrow scroll: ten interpolated margins 20 ms apart as message 842, then the page index as
 * message 387.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.os.Message;
import android.widget.LinearLayout;

final class ScrollSnapRunnable implements Runnable {
	final QuickPassGuideActivity activity;
    
	ScrollSnapRunnable(QuickPassGuideActivity quickpassguideactivity) {
		this.activity = quickpassguideactivity; 
	}


	@Override
	public final void run() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.scrollLayout.getLayoutParams();
		int originX = params.leftMargin;
		int destX;
		// With pageWidth 480, margins from -240 up go to 0, margins from -241 to -720 go to -480,
		// and anything lower goes to -960, with no lower bound.
		if (originX >= -activity.pageWidth / 2) {
			destX = 0;
		} else {
			if (originX < -activity.pageWidth / 2 && originX >= -activity.pageWidth) {
				destX = -activity.pageWidth;
			} else {
				if (originX < -activity.pageWidth && originX >= -activity.pageWidth / 2 * 3) {
					destX = -activity.pageWidth;
				} else {
					if (originX >= -activity.pageWidth / 2 * 3) {
						return;
					}
					destX = -activity.pageWidth * 2;
				}
			}
		}

		int moveX;
		int i = 1;
		while (i <= 10) {
			moveX = originX + ((destX - originX) * i) / 10;
			Message msg = new Message();
			msg.what = 842;
			msg.obj = new Integer(moveX);
			activity.scrollHandler.sendMessage(msg);
			try {
				Thread.sleep(20);
			} catch (Exception e) {
			}
			i += 1;
		}

		Message msg = new Message();
		msg.what = 387;
		msg.obj = new Integer(-destX / activity.pageWidth);
		activity.scrollHandler.sendMessage(msg);
	}
}
