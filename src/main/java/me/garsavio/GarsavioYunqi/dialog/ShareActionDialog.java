/*
 * The constructor fixes the starting date. createDialog builds a bottom-anchored window, ties the
 * DatePicker and both buttons to this object, and returns the Dialog for the caller to show.
 * onDateChanged keeps year, month and day in step with the picker. onClick checks the date and
 * hands it to the hosting activity. createDialog must run before any click, because onClick uses
 * the dialog and datePicker fields that it sets.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

import me.garsavio.GarsavioYunqi.Activities.Subscription.ChannelInfoDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.Subscription.ShortNewsListActivity;
import me.garsavio.YunqiApp.R;

/**
 * Asks for the baby's birth date of an infant ("i") subscription, at the bottom of the screen, and
 * subscribes the hosting ShortNewsListActivity or ChannelInfoDetailActivity with it. It starts at
 * the date given as "y-m-d", else at today. Months are kept 1-based.
 */
public final class ShareActionDialog implements View.OnClickListener, DatePicker.OnDateChangedListener {
  private final Context context;
  private Dialog dialog;
  private DatePicker datePicker;
  private int year;
  private int month;
  private int day;

  public ShareActionDialog(Context context) {
    this(context, null);
  }

  /**
   * The date is read from the first three dash-separated integers. A null string, too few parts or
   * non-numeric text throws inside the try. The fields are assigned only after all three parse, so
   * a half-valid "2020-5-x" changes nothing.
   */
  public ShareActionDialog(Context context, String birthDate) {
    this.context = context;
    Calendar today = Calendar.getInstance();
    this.year = today.get(Calendar.YEAR);
    // Calendar months are 0-based, so 1 is added here and taken off again wherever a picker or
    // Calendar is set.
    this.month = today.get(Calendar.MONTH) + 1;
    this.day = today.get(Calendar.DAY_OF_MONTH);
    try {
      String[] parts = birthDate.split("-");
      int y = Integer.parseInt(parts[0]);
      int m = Integer.parseInt(parts[1]);
      int d = Integer.parseInt(parts[2]);
      this.year = y;
      this.month = m;
      this.day = d;
    } catch (Exception e) {
      // no usable date: today stays
    }
  }

  public final Dialog createDialog() {
    this.dialog = new Dialog(this.context, R.style.FullScreenDialog);
    this.dialog.setContentView(R.layout.birth_date_picker_dialog_view);
    this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    this.dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    this.datePicker = (DatePicker) this.dialog.findViewById(R.id.datePicker);
    // The picker is given a 0-based month. This object is its listener, so the fields follow every
    // turn of the picker.
    this.datePicker.init(this.year, this.month - 1, this.day, this);
    // Both buttons share onClick, which tells them apart by view id.
    this.dialog.findViewById(R.id.commit).setOnClickListener(this);
    this.dialog.findViewById(R.id.cancel).setOnClickListener(this);
    return this.dialog;
  }

  @Override
  public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    this.year = year;
    this.month = monthOfYear + 1;
    this.day = dayOfMonth;
  }

  /**
   * Commit takes any date up to today; a later one keeps the dialog open with a toast.
   */
  @Override
  public final void onClick(View view) {
    // Any view other than commit, such as cancel, only closes the dialog.
    if (view.getId() != R.id.commit) {
      this.dialog.dismiss();
      return;
    }
    // Clears focus so a value still being edited is committed before the fields are read.
    this.datePicker.clearFocus();
    Calendar today = Calendar.getInstance();
    Calendar chosen = Calendar.getInstance();
    // The month is turned back to 0-based for Calendar, and the result is compared with the
    // current moment.
    chosen.set(this.year, this.month - 1, this.day);
    // On a rejected date the dialog and the picker's values stay as they are, so the user can pick
    // again.
    if (chosen.after(today)) {
      Toast.makeText(this.context, "日期格式不正确,请您重新选择宝宝出生日期", Toast.LENGTH_SHORT).show();
      return;
    }
    this.dialog.dismiss();
    // The date is written without zero padding: 2020, 3 and 7 give "2020-3-7". The constructor
    // reads this same form back.
    String birthDate = String.format("%d-%d-%d", this.year, this.month, this.day);
    // A context that is not a ShortNewsListActivity is cast to ChannelInfoDetailActivity, so the
    // dialog must be built with one of the two.
    if (this.context instanceof ShortNewsListActivity) {
      ((ShortNewsListActivity) this.context).subscribe("i", birthDate, "", "");
    } else {
      ((ChannelInfoDetailActivity) this.context).subscribe("i", birthDate, "", "");
    }
  }
}
