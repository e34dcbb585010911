// Stand-in for the treasury framework's date helpers.
package kd.tmc.fbp.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static Date getFirstDayOfMonth(Date date) {
        Calendar c = dayStart(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getNextMonth(Date date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    public static String formatString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** Null for empty or unparseable text. */
    public static Date stringToDate(String text, String pattern) {
        try {
            return EmptyUtil.isEmpty(text) ? null : new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The start of the date's day, or (start false) its last moment. */
    public static Date getDataFormat(Date date, boolean start) {
        Calendar c = dayStart(date);
        if (!start) {
            c.add(Calendar.DATE, 1);
            c.add(Calendar.MILLISECOND, -1);
        }
        return c.getTime();
    }

    private static Calendar dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
