/*
 * Turns a date into a short list label by comparing its calendar year and day with now.
 */
package com.callenia.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** How times show in lists. */
public class DateTimeUtil {
    /** "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd". */
    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }
        // Only reached within one year: on Jan 1 a Dec 31 date has another year and shows as
        // yyyy-MM-dd; future dates give negative days and show MM-dd.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (days == 1) return "昨天";
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }
}
