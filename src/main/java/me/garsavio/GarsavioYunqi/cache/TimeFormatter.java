/*
 * Formats a past Date as a relative phrase taken from string resources or, three days and more
 * back, as a full timestamp, and extracts its hour.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.garsavio.YunqiApp.R;

public final class TimeFormatter {
    private static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat hourFormat = new SimpleDateFormat("HH");

    public static String formatRelativeTime(Context context, Date date) {
        long now = new Date().getTime();
        // Elapsed whole seconds; a future date gives a negative value and therefore "just now".
        long distance = (now - date.getTime()) / 1000;
        if (distance < 60) {
            return context.getString(R.string.just_now);
        } else if (distance < 3600) {
            long minute = distance / 60;
            return String.format(context.getString(R.string.minutes_ago), Long.valueOf(minute));
        } else if (distance < 86400) {
            long hour = distance / 3600;
            return String.format(context.getString(R.string.hours_ago), Long.valueOf(hour));
        } else if (distance < 259200) {
            // Whole days, for example 200000 seconds gives 55 hours and so 2 days.
            long day = (distance / 3600) / 24;
            return String.format(context.getString(R.string.days_ago), Long.valueOf(day));
        } else {
            // 259200 seconds is three days; anything older shows the full date and time.
            return fullDateFormat.format(date);
        }
    }

    public static String formatHour(Date date) {
        return hourFormat.format(date);
    }
}
