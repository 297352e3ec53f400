/*
 * Builds and configures a bottom-anchored date picker dialog for two dates. Mode 0 edits the start
 * date on the left tab, and mode 1 edits the end date on the right tab. Months are stored 1-based
 * and converted for DatePicker. createDialog wires the commit, cancel and tab listeners, which
 * share this object's fields. DatePickerCommitListener validates the active date against today and
 * hands both dates to the host activity.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import me.garsavio.YunqiApp.R;

public final class PregnancyDatePickerDialog {
  DatePicker datePicker;
  Dialog dialog;
  Context context;
  String startDate;
  String endDate;
  /**
   * Defaults to 1, which is also the result when neither date string parses.
   */
  int mode = 1;
  boolean fromStrings;
  int currentYear;
  int currentMonth;
  int currentDay;
  int startYear;
  int startMonth;
  int startDay;
  int endYear;
  int endMonth;
  int endDay;
  private TextView leftButton;
  private TextView rightButton;

  /**
   * fromStrings stays false, so today's date is set for all three date groups only later, in
   * createDialog.
   */
  public PregnancyDatePickerDialog(Context context) {
    this.context = context;
  }

  /**
   * If both strings parse, mode ends as 1 because the end date is parsed last; if only the start
   * parses, mode is 0.
   */
  public PregnancyDatePickerDialog(Context context, String startDateText, String endDateText) {
    this.context = context;
    this.fromStrings = true;
    this.startDate = startDateText;

    Calendar today = Calendar.getInstance();
    this.currentYear = today.get(Calendar.YEAR);
    // Calendar.MONTH is 0-based, so 1 is added to match the stored 1-based months.
    this.currentMonth = today.get(Calendar.MONTH) + 1;
    this.currentDay = today.get(Calendar.DAY_OF_MONTH);

    try {
      // "2024-3-5" gives 2024, 3 and 5. A null string, a missing part or a non-number throws, and
      // the catch falls back to today.
      String[] parts = startDateText.split("-");
      this.startYear = Integer.parseInt(parts[0]);
      this.startMonth = Integer.parseInt(parts[1]);
      this.startDay = Integer.parseInt(parts[2]);
      this.mode = 0;
    } catch (Exception e) {
      // fall through to defaults
      this.startYear = this.currentYear;
      this.startMonth = this.currentMonth;
      this.startDay = this.currentDay;
    }

    try {
      String[] parts = endDateText.split("-");
      this.endYear = Integer.parseInt(parts[0]);
      this.endMonth = Integer.parseInt(parts[1]);
      this.endDay = Integer.parseInt(parts[2]);
      this.mode = 1;
    } catch (Exception e) {
      // fall through to defaults
      this.endYear = this.currentYear;
      this.endMonth = this.currentMonth;
      this.endDay = this.currentDay;
    }
  }

  /**
   * 0 highlights the left tab; any other value highlights the right one.
   */
  final void selectTab(int chip) {
    if (chip == 0) {
      leftButton.setBackgroundResource(R.drawable.date_picker_left_btn_selected); // left
      this.leftButton.setTextColor(this.context.getResources().getColor(R.color.text_white));
      this.rightButton.setBackgroundResource(R.drawable.date_picker_right_btn_normal); // right
      this.rightButton.setTextColor(this.context.getResources().getColor(R.color.text_gray));
    } else {
      leftButton.setBackgroundResource(R.drawable.date_picker_left_btn_normal); // left
      this.leftButton.setTextColor(this.context.getResources().getColor(R.color.text_gray));
      this.rightButton.setBackgroundResource(R.drawable.date_picker_right_btn_selected); // right
      this.rightButton.setTextColor(this.context.getResources().getColor(R.color.text_white));
    }
  }

  static void showDateFormatError(PregnancyDatePickerDialog picker) {
    Toast.makeText(picker.context, "日期格式不正确,请您重新选择宝宝出生日期", Toast.LENGTH_SHORT).show();
  }

  // re-initializes the picker with the stored date of the current mode
  static void resetDatePicker(PregnancyDatePickerDialog picker) {
    if (picker.mode == 0) {
      // DatePicker months are 0-based, hence the minus one on the stored month.
      picker.datePicker.init(picker.startYear, picker.startMonth - 1, picker.startDay, new StartDateChangedListener(picker));
    } else if (picker.mode == 1) {
      picker.datePicker.init(picker.endYear, picker.endMonth - 1, picker.endDay, new EndDateChangedListener(picker));
    }
  }

  public final Dialog createDialog() {
    // The window is made full width and anchored at the bottom center.
    this.dialog = new Dialog(this.context, R.style.FullScreenDialog);
    this.dialog.setContentView(R.layout.pregnancy_date_picker_dialog_view);
    this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

    this.datePicker = (DatePicker) this.dialog.findViewById(R.id.datePicker);

    // Only the one-argument path sets today here. It must run before init below and before commit,
    // which compares against the current fields.
    if (!this.fromStrings) {
      Calendar today = Calendar.getInstance();
      this.endYear = today.get(Calendar.YEAR);
      this.currentYear = this.endYear;
      this.startYear = this.endYear;

      this.endMonth = today.get(Calendar.MONTH) + 1;
      this.currentMonth = this.endMonth;
      this.startMonth = this.endMonth;

      this.endDay = today.get(Calendar.DAY_OF_MONTH);
      this.currentDay = this.endDay;
      this.startDay = this.endDay;
    }

    if (this.mode == 1) {
      this.datePicker.init(this.endYear, this.endMonth - 1, this.endDay, new EndDateChangedListener(this));
    } else if (this.mode == 0) {
      this.datePicker.init(this.startYear, this.startMonth - 1, this.startDay, new StartDateChangedListener(this));
    }

    this.leftButton = (TextView) this.dialog.findViewById(R.id.left_btn);
    this.rightButton = (TextView) this.dialog.findViewById(R.id.right_btn);
    // The highlighted tab follows the mode, so mode 0 selects the left tab and mode 1 the right.
    selectTab(this.mode);

    this.dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    // The commit handler validates the active date and then calls the host activity.
    this.dialog.findViewById(R.id.commit).setOnClickListener(new DatePickerCommitListener(this));
    this.dialog.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
    this.dialog.findViewById(R.id.left_btn).setOnClickListener(new LeftTabClickListener(this));
    this.dialog.findViewById(R.id.right_btn).setOnClickListener(new RightTabClickListener(this));

    return this.dialog;
  }
}
