/*
 * Compares a date's year and day of year with the current ones in the default time zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar-day checks for the date labels.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static boolean isToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        // Both fields are needed: day of year alone would match the same day a year apart.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }
}
