/*
 * Checks the phone number typed into the phone_num field with RegisterActivity.isValidPhoneNumber
 * before calling ApplyRefundActivity.applyRefund. An invalid number only shows the
 * register_username_err toast and sends nothing.
 */
package me.garsavio.GarsavioYunqi.Activities.UserCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Account.RegisterActivity;
import me.garsavio.YunqiApp.R;

final class ApplyRefundClickListener implements View.OnClickListener {
    final ApplyRefundActivity activity;

    ApplyRefundClickListener(ApplyRefundActivity applyRefundActivity) {
        this.activity = applyRefundActivity;
    }

    @Override
    public final void onClick(View v) {
        // The text is read at click time, so it checks whatever the field holds at that moment.
        if (RegisterActivity.isValidPhoneNumber(((EditText) this.activity.findViewById(R.id.phone_num)).getText().toString())) {
            ApplyRefundActivity.applyRefund(this.activity);
        } else {
            Toast.makeText(this.activity, R.string.register_username_err, 0).show();
        }
    }
}
