package me.garsavio.GarsavioYunqi.dialog;

public interface PinCodeListener {
  // called after the dialog was dismissed through the forget-pin link
  void onForgetPin();

  /**
   * In set mode this receives the confirmed PIN and runs before dismissal.
   */
  void onPinSubmitted(String pin);
}
