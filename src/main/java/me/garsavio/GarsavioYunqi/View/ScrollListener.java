package me.garsavio.GarsavioYunqi.View;

public interface ScrollListener {
	/**
	 * position is the scroll offset from the top, in pixels.
	 */
	void onScrolled(int position);
}
