/*
 * Builds today's date as a yyyyMMdd string, or as an int from the deprecated Date year, month and
 * day fields.
 */
package me.garsavio.GarsavioYunqi.cache;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateHelper {
    public static String getTodayDateString() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public static int getTodayDateInt() {
        Date date = new Date();
        return (date.getYear() * 10000) + (date.getMonth() * 100) + date.getDate();
    }
}
