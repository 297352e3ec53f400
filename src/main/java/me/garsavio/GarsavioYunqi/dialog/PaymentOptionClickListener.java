/*
 * Handles a tap on an option in PhoneOrderDialog. It combines the tapped text, the selected
 * InquiryDay and the order fields. A logged-in user goes straight to quick payment; otherwise the
 * selection is stored on the host activity and the register screen opens.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.Activities.Vip.ClinicDoctorCommentDetailActivity;
import me.garsavio.GarsavioYunqi.api.InquiryDay;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.Common.Activities.Clinic.DoctorClinicHomeActivity;

/**
 * Handles a click on one of the option entries of the payment option dialog.
 */
final class PaymentOptionClickListener implements View.OnClickListener {
  final PhoneOrderDialog owner;

  PaymentOptionClickListener(PhoneOrderDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Taps on views that are not TextViews are ignored, since the option text is read from the
    // view.
    if (!(view instanceof TextView)) {
      return;
    }

    this.owner.selectedText = ((TextView) view).getText().toString();
    FlurryAgent.logEvent("actionTiming");

    // selectedIndex must be a valid position in orderInfo.items, or ArrayList.get throws; each
    // item is expected to be an InquiryDay.
    final InquiryDay selectedDay = (InquiryDay) this.owner.orderInfo.items.get(this.owner.selectedIndex);
    SessionManager session = SessionManager.getInstance(this.owner.activity);

    // The logged-in path tags the payment "PayFromPhone" and passes the dialog's source.
    if (session.isLoggedIn()) {
      ActivityNavigator.startPaymentQuick(this.owner.activity,
        this.owner.orderInfo.remark,
        this.owner.orderInfo.title,
        selectedDay.weekday,
        selectedDay.date,
        this.owner.selectedText,
        this.owner.orderInfo.subtitle,
        this.owner.orderInfo.price, "PayFromPhone", this.owner.source);
    } else {
      // Not logged in: hand the selection to the hosting activity before leaving it
      if (this.owner.activity instanceof DoctorClinicHomeActivity) {
        ((DoctorClinicHomeActivity) this.owner.activity).setConsultParams(
          this.owner.orderInfo.remark,
          this.owner.orderInfo.title,
          selectedDay.weekday,
          selectedDay.date,
          this.owner.selectedText,
          this.owner.orderInfo.subtitle,
          this.owner.orderInfo.price);
      } else if (this.owner.activity instanceof ClinicDoctorCommentDetailActivity) {
        ((ClinicDoctorCommentDetailActivity) this.owner.activity).setConsultParams(
          this.owner.orderInfo.remark,
          this.owner.orderInfo.title,
          selectedDay.weekday,
          selectedDay.date,
          this.owner.selectedText,
          this.owner.orderInfo.subtitle,
          this.owner.orderInfo.price);
      }

      // Registration opens with code 4 for any host; only the two activity types above receive the
      // consult parameters first.
      ActivityNavigator.startRegister(this.owner.activity, 4);
    }
  }
}
