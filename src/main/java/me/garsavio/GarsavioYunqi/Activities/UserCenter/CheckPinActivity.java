/*
 * Screen that asks for the PIN code. A PinCodeView with CheckPinCallback handles entry, and the
 * forget_pin button is wired to ForgetPinDialogClickListener.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.content.Intent;
import android.os.Bundle;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.support.PinLock;
import me.garsavio.GarsavioYunqi.View.PinCodeView;
import me.garsavio.YunqiApp.R;

public class CheckPinActivity extends CYDoctorActivity {
	PinCodeView pinView;

	@Override
	protected final boolean isLoggedIn() {
		// Makes this screen always report false for the parent's logged-in check.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request code 98 acts: it unlocks, clears the saved PIN by saving
		// null, disables the PIN and closes the screen. Other results for 98 are ignored, and
		// other codes go to the parent.
		if (requestCode == 98) {
			if (resultCode == RESULT_OK) {
				PinLock.unlock();
				PinLock.savePin(this, null);
				PinLock.setPinDisabled(true);
				this.finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_pin_view);

		pinView = new PinCodeView(this, new CheckPinCallback(this));
		pinView.setTitle(R.string.input_pin_code);
		findViewById(R.id.forget_pin).setOnClickListener(new ForgetPinDialogClickListener(this));
	}

	@Override
	public void onBackPressed() {
		
	}
	
	
	
}
