/*
 * Callback for the price request on the pay screen. On success it copies the AskDocPayData fields
 * into the activity's price and priceDescription and the static notice, closes dialog 35122, and
 * calls showPrice. A null payload or a failed request closes the dialog and shows the default
 * network error toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.AskDocPayData;
import me.garsavio.YunqiApp.R;

final class PriceLoadCallback implements RequestCallback {
    final AskDoctorTypePayActivity activity;

    PriceLoadCallback(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e2) {
        }
        Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        AskDocPayData data = (AskDocPayData) response.getData();
        if (data == null) {
            onFailure(request, null);
            return;
        }
        // The fields are set before showPrice is called, so the new values are in place when it
        // runs.
        this.activity.price = data.price;
        this.activity.priceDescription = data.priceDescription;
        // setNotice is static, unlike the two instance fields set above.
        AskDoctorTypePayActivity.setNotice(data.notice);
        try {
            this.activity.dismissDialog(35122);
        } catch (IllegalArgumentException e) {
        }
        AskDoctorTypePayActivity.showPrice(this.activity);
    }
}
