/*
 * Builds a top-anchored Dialog from an OrderInfo in create. create fills the header texts, finds
 * the day and hour views, wires the previous, next and close buttons, and calls refresh for the
 * first day. refresh rebuilds the hour list from orderInfo.items at selectedIndex each time it
 * runs. Fields without private are reachable by the listeners in this package. create must run
 * before refresh, since it sets the views that refresh uses.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.api.InquiryDay;
import me.garsavio.GarsavioYunqi.api.InquiryHour;
import me.garsavio.YunqiApp.R;

/**
 * The phone consultation order of a doctor, dropped down from the top of the screen to just below
 * the given offset (the screen's header). It shows one day of orderInfo.items (InquiryDay) at a
 * time, with buttons to the day before and after; tapping one of the day's free hours orders it
 * (PaymentOptionClickListener). source is the quick-pass flag handed on to the payment.
 */
public final class PhoneOrderDialog {
  final Activity activity;
  final OrderInfo orderInfo;
  final boolean source;
  private final int topOffset;
  private final boolean showServiceTime;
  Dialog dialog;
  /**
   * Starts at the first day; refresh shows nothing for a value outside the list of days rather
   * than failing.
   */
  int selectedIndex = 0;
  String selectedText;
  private TextView dayText;
  private View previousButton;
  private View nextButton;
  private LinearLayout hourList;

  public PhoneOrderDialog(Activity activity, OrderInfo orderInfo, int topOffset, boolean source,
      boolean showServiceTime) {
    this.activity = activity;
    this.orderInfo = orderInfo;
    this.topOffset = topOffset;
    this.source = source;
    this.showServiceTime = showServiceTime;
  }

  public final Dialog create() {
    this.dialog = new Dialog(this.activity, R.style.PupTopScreenDialog);
    this.dialog.setContentView(R.layout.phone_order_dialog);
    this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.dialog.getWindow().setGravity(Gravity.TOP);
    WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
    // With Gravity.TOP, y moves the window down by topOffset pixels from the top of the screen.
    params.y = this.topOffset;
    this.dialog.getWindow().setAttributes(params);
    this.dialog.getWindow().setWindowAnimations(R.style.dialogWindowTopAnim);

    ((TextView) this.dialog.findViewById(R.id.phone_order_title)).setText(this.orderInfo.title);
    ((TextView) this.dialog.findViewById(R.id.phone_order_price)).setText(this.orderInfo.subtitle);
    ((TextView) this.dialog.findViewById(R.id.phone_order_notice)).setText(this.orderInfo.price);
    TextView serviceTime = (TextView) this.dialog.findViewById(R.id.phone_order_service_time);
    serviceTime.setText(this.orderInfo.date);
    // GONE also removes the service time's space from the layout.
    serviceTime.setVisibility(this.showServiceTime ? View.VISIBLE : View.GONE);
    this.dayText = (TextView) this.dialog.findViewById(R.id.phone_order_day);
    this.previousButton = this.dialog.findViewById(R.id.phone_order_previous);
    this.nextButton = this.dialog.findViewById(R.id.phone_order_next);
    this.hourList = (LinearLayout) this.dialog.findViewById(R.id.phone_order_hours);
    this.previousButton.setOnClickListener(new DecrementClickListener(this));
    this.nextButton.setOnClickListener(new IncrementClickListener(this));
    this.dialog.findViewById(R.id.phone_order_close).setOnClickListener(new DismissClickListener(this));
    refresh();
    return this.dialog;
  }

  /**
   * Shows the day at selectedIndex: its date, its hours (only the free ones take a tap), and the
   * buttons to the days around it that exist.
   */
  final void refresh() {
    int dayCount = this.orderInfo.items == null ? 0 : this.orderInfo.items.size();
    // INVISIBLE keeps the buttons' space, so the day text stays in place. Example: with 3 days,
    // index 0 hides previous, index 2 hides next, and index 1 shows both.
    this.previousButton.setVisibility(this.selectedIndex > 0 ? View.VISIBLE : View.INVISIBLE);
    this.nextButton.setVisibility(this.selectedIndex < dayCount - 1 ? View.VISIBLE : View.INVISIBLE);
    this.hourList.removeAllViews();
    // A null or empty list of days leaves the day text blank and the hour list empty.
    if (this.selectedIndex < 0 || this.selectedIndex >= dayCount) {
      this.dayText.setText("");
      return;
    }
    InquiryDay day = (InquiryDay) this.orderInfo.items.get(this.selectedIndex);
    this.dayText.setText(day.dateStr + " " + day.weekday);
    LayoutInflater inflater = LayoutInflater.from(this.activity);
    // One listener serves every free hour of the day, and a disabled hour gets no listener.
    PaymentOptionClickListener listener = new PaymentOptionClickListener(this);
    for (int i = 0; i < day.hours.size(); i++) {
      InquiryHour hour = (InquiryHour) day.hours.get(i);
      // Passing hourList as parent with attach false gives the item its layout parameters without
      // adding it before addView does.
      TextView hourView = (TextView) inflater.inflate(R.layout.phone_order_hour_item, this.hourList, false);
      hourView.setText(hour.time);
      hourView.setEnabled(hour.available);
      if (hour.available) {
        hourView.setOnClickListener(listener);
      }
      this.hourList.addView(hourView);
    }
  }
}
