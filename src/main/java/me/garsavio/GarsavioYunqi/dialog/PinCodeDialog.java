/*
 * Collects a PIN through a PinCodeView in one of two modes. By default the user sets a PIN by
 * entering it twice; after setVerifyMode the entry is checked against PinLock. A correct or
 * confirmed PIN goes to the callback and closes the dialog, and a wrong one clears the input and
 * shows an error. The forget-pin link, shown only in verify mode, closes the dialog through
 * ForgetPinClickListener.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.GarsavioYunqi.View.PinInputListener;
import me.garsavio.GarsavioYunqi.View.PinCodeView;
import me.garsavio.YunqiApp.R;

public final class PinCodeDialog extends Dialog implements PinInputListener {
  /**
   * May be null; every call through it is null-checked.
   */
  PinCodeListener callback;
  PinCodeView tipView;
  private boolean verifying = false;
  private String firstPin;
  private String confirmPin;
  private View forgetPinView;

  public PinCodeDialog(Context context, PinCodeListener listener) {
    super(context, R.style.cyDialogTheme);
    this.callback = listener;
  }

  /**
   * Call before the dialog is shown, because onStart reads this flag to pick the title and whether
   * the forget-pin link appears.
   */
  public final void setVerifyMode() {
    this.verifying = true;
  }

  @Override
  public final void onPinInput(String pin) {
    if (this.verifying) {
      if (PinLock.verifyPin(pin)) {
        if (this.callback != null) {
          this.callback.onPinSubmitted(pin);
        }
        dismiss();
      } else {
        tipView.clearInput();
        tipView.setTitle(R.string.pin_code_err);
      }
      return;
    }

    // The first entry is kept and the view is cleared for the confirmation entry.
    if (this.firstPin == null) {
      this.firstPin = pin;
      tipView.clearInput();
      tipView.setTitle(R.string.set_pin_code_hint_2);
    } else if (this.confirmPin == null) {
      this.confirmPin = pin;
      // On a match the first PIN goes to the callback; on a mismatch both entries are dropped, so
      // the next input starts over as a first entry.
      if (this.firstPin.equals(this.confirmPin)) {
        if (this.callback != null) {
          this.callback.onPinSubmitted(this.firstPin);
        }
        tipView.clearInput();
        dismiss();
      } else {
        this.firstPin = null;
        this.confirmPin = null;
        tipView.clearInput();
        tipView.setTitle(R.string.error_pin_code_hint);
      }
    }
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pin_code_dialog);
    tipView = new PinCodeView(this, this);
    tipView.clearInput();
    this.forgetPinView = findViewById(R.id.forget_pin);
    // The keyboard is opened 200 ms later on the main looper rather than during onCreate.
    new Handler(getContext().getMainLooper()).postDelayed(new PinCodeFocusRunnable(this), 200L);
    this.forgetPinView.setOnClickListener(new ForgetPinClickListener(this));
  }

  @Override
  protected final void onStart() {
    if (this.verifying) {
      this.forgetPinView.setVisibility(View.VISIBLE);
      tipView.setTitle(R.string.input_pin_code);
    } else {
      tipView.setTitle(R.string.pin_code_hint);
      this.forgetPinView.setVisibility(View.GONE);
    }
  }
}
