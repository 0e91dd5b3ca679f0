/*
 * Formats a chat message's Date against the device's current clock, both read in the default time
 * zone.
 */
package zyxd.fish.imnewlib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Chat times as people read them: the time today, "昨天" with the time, else the date. */
public class IMNDateTimeUtil {
    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // Only day-of-year within one year is compared: day 100 now and day 99 then gives 1
            // and "昨天 09:30", while last December 31 seen on January 1 takes the yyyy branch.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) return time;
            if (days == 1) return "昨天 " + time;
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
