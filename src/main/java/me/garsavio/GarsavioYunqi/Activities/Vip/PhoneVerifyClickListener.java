/*
 * Reads the phone field from PaymentActivity and passes it to access$800. A true result calls
 * access$1300; false shows an invalid_phone toast and does nothing else.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.YunqiApp.R;

final class PhoneVerifyClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PhoneVerifyClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    public void onClick(View view) {
        // The text is passed exactly as typed, with no trimming, so surrounding spaces reach the
        // check.
        String phone = ((EditText) this.activity.findViewById(R.id.phone)).getText().toString();
        if (PaymentActivity.access$800(this.activity, phone)) {
            PaymentActivity.access$1300(this.activity);
        } else {
            Toast.makeText(this.activity, (int) R.string.invalid_phone, Toast.LENGTH_SHORT).show();
        }
    }
}
