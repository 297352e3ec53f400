/*
 * Animates the guide strip one page in the given direction. It reads the strip's left margin and
 * picks the target page edge. It then sends ten evenly spaced margins as message 842, 20 ms apart,
 * and finally the target page index as message 387 to the activity's scrollHandler.
 */
package me.garsavio.GarsavioYunqi.Activities.QuickPass;

import android.os.Message;
import android.widget.LinearLayout;

final class ScrollAnimRunnable implements Runnable {
	private final int direction;
	final QuickPassGuideActivity activity;
    
	ScrollAnimRunnable(QuickPassGuideActivity quickpassguideactivity, int direction1) {
		this.activity = quickpassguideactivity; 
		this.direction = direction1;
	}


	@Override
	public final void run() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.scrollLayout.getLayoutParams();
		int originX = params.leftMargin;
		int destX;
		// With pageWidth 480, a margin of -100 and a negative direction go to -480; a positive
		// direction goes back to 0.
		if (originX >= -activity.pageWidth) {
			if (direction < 0) {
				destX = -activity.pageWidth;
			} else {
				destX = 0;
			}
		} else {
			if (originX < -activity.pageWidth && originX >= -activity.pageWidth * 2) {
				if (direction < 0) {
					destX = -activity.pageWidth * 2;
				} else {
					destX = -activity.pageWidth;
				}
			} else {
				return;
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
		// A target of -960 with pageWidth 480 gives index 2.
		msg.obj = new Integer(-destX / activity.pageWidth);
		activity.scrollHandler.sendMessage(msg);
	}
}
