/*
 * Does calendar arithmetic on java.util.Date using its local-time getters. daysBetween counts
 * whole days between two dates. dateDifference splits the span into years, months and days,
 * borrowing the length of the month before the end date when the day count goes negative.
 */
package me.garsavio.InfantApp.date;

import android.util.Log;

import java.util.Date;

public final class DateUtils {

	/**
	 * The result is positive when date1 is later. Both dates are rebuilt at local midnight, and
	 * rounding absorbs a daylight-saving shift, so a 23-hour day (0.958 days) counts as 1.
	 */
	public static int daysBetween(Date date, Date date1) {
		Date date2 = new Date(date1.getYear(), date1.getMonth(), date1.getDate(), 0, 0,
				0);
		Date date3 = new Date(date.getYear(), date.getMonth(), date.getDate(), 0, 0,
				0);
		return (int) Math.round((date2.getTime() - date3.getTime()) / 1000.0 / 86400.0);
	}

	/**
	 * Zeroes the hours, minutes and seconds of both arguments in place. If date is after date1,
	 * the arguments are swapped and the result is marked negative.
	 */
	public static DateDifference dateDifference(Date date, Date date1) {
		DateDifference datedifference;
		if (date.after(date1)) {
			datedifference = dateDifference(date1, date);
			datedifference.negative = true;
		} else {
			date1.setHours(0);
			date1.setMinutes(0);
			date1.setSeconds(0);
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
			int i = 1900 + date.getYear();
			int j = 1900 + date1.getYear();
			int k = j - i;
			Log.d("result", (new StringBuilder("oldy ")).append(i)
					.append(" newy").append(j).toString());
			Log.d("result", (new StringBuilder("diffy ")).append(k).toString());
			int l = date.getMonth();
			int i1 = date1.getMonth();
			int j1 = i1 - l;
			Log.d("result", (new StringBuilder("oldm ")).append(l).append(
					" newm").append(i1).toString());
			Log.d("result",
					(new StringBuilder("diffm ")).append(j1).toString());
			if (j1 < 0) {
				j1 += 12;
				k--;
				Log.d("result", (new StringBuilder("diffy ")).append(k)
						.toString());
				Log.d("result", (new StringBuilder("diffm ")).append(j1)
						.toString());
			}
			int k1 = date.getDate();
			int l1 = date1.getDate();
			int i2 = l1 - k1;
			Log.d("result", (new StringBuilder("oldd ")).append(k1).append(
					" newd").append(l1).toString());
			Log.d("result",
					(new StringBuilder("diffd ")).append(i2).toString());
			// Example: 2021-01-15 to 2021-03-10 gives 2 months and -5 days. February 2021 has 28
			// days, so the result is 1 month 23 days.
			if (i2 < 0) {
				int j2 = j1 - 1;
				if (i1 == 0)
					i1 = 12;
				// borrow the length of the previous month
				switch (i1 - 1) {
				default:
					break;

				case 1:
					i2 = j % 100 != 0 ? j % 4 == 0 ? 29 + i2 : 28 + i2
							: j % 400 != 0 ? 28 + i2 : 29 + i2;
					break;

				case 0:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					i2 = i1 % 2 != 0 ? 31 + i2 : 30 + i2;
					break;

				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
					i2 = i1 % 2 != 0 ? 30 + i2 : 31 + i2;
					break;
				}
				j1 = j2;
			}
			// Day borrowing can push months below zero. For example, 2020-05-20 to 2021-05-10
			// becomes 0 years 11 months 20 days.
			if (j1 < 0) {
				j1 += 12;
				k--;
			}
			datedifference = new DateDifference();
			datedifference.years = k;
			datedifference.months = j1;
			datedifference.days = i2;
			datedifference.negative = false;
		}
		return datedifference;
	}

}
