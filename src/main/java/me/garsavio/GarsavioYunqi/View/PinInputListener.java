/*
 * PinCodeView passes the field's text once it reaches four characters.
 */
package me.garsavio.GarsavioYunqi.View;

public interface PinInputListener {
	/**
	 * Called once a full PIN has been typed.
	 */
	void onPinInput(String pin);
}
