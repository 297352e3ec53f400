/*
 * Validates the date of the active tab when commit is pressed, then dismisses the picker and
 * passes both dates to the host activity's subscribe. Mode 1 checks the end date and clears the
 * start date; mode 0 checks the start date and clears the end date. A rejected date shows a toast
 * and leaves the dialog open.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.Activities.Subscription.ChannelInfoDetailActivity;
import me.garsavio.GarsavioYunqi.Activities.Subscription.ShortNewsListActivity;

final class DatePickerCommitListener implements View.OnClickListener {
  final PregnancyDatePickerDialog picker;

  DatePickerCommitListener(PregnancyDatePickerDialog picker) {
    this.picker = picker;
  }

  @Override
  public final void onClick(View view) {
    this.picker.datePicker.clearFocus();
    // The dates are built without zero padding, so March 5, 2024 becomes "2024-3-5".
    this.picker.endDate = String.format("%d-%d-%d", this.picker.endYear, this.picker.endMonth, this.picker.endDay);
    this.picker.startDate = String.format("%d-%d-%d", this.picker.startYear, this.picker.startMonth, this.picker.startDay);

    // With today as 2024-05-10, an end date of 2023-01-01 or 2024-05-10 is accepted, while
    // 2022-12-31 or 2024-05-11 is rejected: the range runs from January 1 of last year to today.
    if (this.picker.mode == 1) {
      // reject dates after today or before last year
      if (this.picker.endYear < this.picker.currentYear - 1 || this.picker.endYear > this.picker.currentYear) {
        Toast.makeText(this.picker.context, "日期格式不正确,请您重新选择宝宝出生日期", Toast.LENGTH_SHORT).show();
        return;
      } else if (this.picker.endYear == this.picker.currentYear) {
        if (this.picker.endMonth > this.picker.currentMonth) {
          Toast.makeText(this.picker.context, "日期格式不正确,请您重新选择宝宝出生日期", Toast.LENGTH_SHORT).show();
          return;
        } else if (this.picker.endMonth == this.picker.currentMonth) {
          if (this.picker.endDay > this.picker.currentDay) {
            Toast.makeText(this.picker.context, "日期格式不正确,请您重新选择宝宝出生日期", Toast.LENGTH_SHORT).show();
            return;
          }
        }
      }
      // date valid — clear the other picker's date
      this.picker.startDate = "";
    } else if (this.picker.mode == 0) {
      // reject dates before today or after next year
      if (this.picker.startYear < this.picker.currentYear || this.picker.startYear > this.picker.currentYear + 1) {
        Toast.makeText(this.picker.context, "日期格式不正确,请您重新选择宝宝出生日期", Toast.LENGTH_SHORT).show();
        return;
      } else if (this.picker.startYear == this.picker.currentYear) {
        if (this.picker.startMonth < this.picker.currentMonth) {
          Toast.makeText(this.picker.context, "日期格式不正确,请您重新选择宝宝出生日期", Toast.LENGTH_SHORT).show();
          return;
        } else if (this.picker.startMonth == this.picker.currentMonth) {
          if (this.picker.startDay < this.picker.currentDay) {
            Toast.makeText(this.picker.context, "日期格式不正确,请您重新选择宝宝出生日期", Toast.LENGTH_SHORT).show();
            return;
          }
        }
      }
      // date valid — clear the other picker's date
      this.picker.endDate = "";
    }

    // For any mode other than 0 or 1, both dates are passed on unchecked.
    this.picker.dialog.dismiss();

    // The context must be a ShortNewsListActivity when the one-argument constructor was used, and
    // a ChannelInfoDetailActivity otherwise, or the cast throws.
    if (!this.picker.fromStrings) {
      ((ShortNewsListActivity) this.picker.context).subscribe("i", "", this.picker.endDate, this.picker.startDate);
    } else {
      ((ChannelInfoDetailActivity) this.picker.context).subscribe("i", "", this.picker.endDate, this.picker.startDate);
    }
  }
}
