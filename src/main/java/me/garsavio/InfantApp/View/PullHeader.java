package me.garsavio.InfantApp.View;

public interface PullHeader {
	
	// get/set visible height
	public float getOffset();
	/**
	 * The offset is the visible header height in pixels, set during drags and animations.
	 */
	public void setOffset(float height);
	
}
