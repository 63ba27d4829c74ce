/*
 * Turns timestamps and Calendar values into display strings and does small calendar arithmetic.
 * createRelativeDateTime is the main path: it converts seconds to milliseconds, then tries a
 * within-five-hours relative phrase, today, yesterday, another year and the same year, in that
 * order. The private checks isWithinPeriod, isToday, isYesterday and isSameYear build on
 * getCalendar. Calendars and formatters use the device's default time zone unless one is passed
 * in, and localized words come from string and plural resources through the given Context.
 */
package ru.pelrorex.modules.core.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.utils.AndroidUtils;

public class DateTimeUtils {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.US);

    public static String createRelativeDateTime(Context context, long timestampInSeconds) {

        long timestampInMillis = timestampInSeconds * DateUtils.SECOND_IN_MILLIS;

        // The five-hour check comes first, so a time from before midnight that is less than five
        // hours old gets an "hours ago" phrase, not "yesterday".
        if (isWithinPeriod(timestampInMillis, 5 * DateUtils.HOUR_IN_MILLIS)) {
            final long deltaTime = new Date().getTime() - timestampInMillis;
            // A timestamp in the future gives a negative delta, so it also takes this branch.
            if (deltaTime < DateUtils.MINUTE_IN_MILLIS) {
                return context.getString(R.string.time_less_than_min_ago);
            } else if (deltaTime < DateUtils.HOUR_IN_MILLIS) {
                // Round to minutes
                final long delta = Math.round((float) deltaTime / DateUtils.MINUTE_IN_MILLIS);
                // For example, 90 s gives 90,000 / 60,000 = 1.5, which rounds to 2, so the plural
                // form for 2 is chosen and "2 " is put in front.
                return delta + " " + context.getResources().getQuantityString(R.plurals.mins_ago, (int) delta, (int) delta);
            } else {
                // For example, 3 h 40 min gives 3.67, which rounds to 4; since deltas reach five
                // hours, values up to 5 can appear.
                final long delta = Math.round((float) deltaTime / DateUtils.HOUR_IN_MILLIS);
                return delta + " " + context.getResources().getQuantityString(R.plurals.hours_ago, (int) delta, (int) delta);
            }
        } else if (isToday(timestampInMillis)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return context.getString(R.string.time_today) + ", " + timeFormat.format(new Date(timestampInMillis));
        } else if (isYesterday(timestampInMillis)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return context.getString(R.string.time_yesterday) + ", " + timeFormat.format(new Date(timestampInMillis));
        } else if (!isSameYear(timestampInMillis)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.getDefault());
            return timeFormat.format(new Date(timestampInMillis));
        } else {
            SimpleDateFormat timeFormat = new SimpleDateFormat("d MMMM, HH:mm", Locale.getDefault());
            return timeFormat.format(new Date(timestampInMillis));
        }
    }

    private static boolean isSameYear(long mills) {
        Calendar now = Calendar.getInstance();
        Calendar requested = getCalendar(mills);
        return now.get(Calendar.YEAR) == requested.get(Calendar.YEAR);
    }

    /**
     * True when the timestamp is no older than the given period before now, and for every future
     * timestamp.
     */
    private static boolean isWithinPeriod(long timestamp, long period) {
        return timestamp >= new Date().getTime() - period;
    }

    private static boolean isToday(long mills) {
        return isSameDay(getCalendar(mills), Calendar.getInstance());
    }

    private static boolean isYesterday(long mills) {
        Calendar requestedDate = getCalendar(mills);
        Calendar yesterday = Calendar.getInstance();
        // Adding -1 to DATE rolls over month and year boundaries, so the first day of a month
        // becomes the last day of the month before.
        yesterday.add(Calendar.DATE, -1);

        return isSameDay(requestedDate, yesterday);
    }

    /**
     * Year, month and day are read in each calendar's own time zone.
     */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar getCalendar(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    /**
     * The month is zero-based, as in Calendar, and hour, minute and second keep the current time's
     * values.
     */
    public static Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    public static int getDay(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static Calendar startOfCurrentDay() {
        return startOfCurrentDay(TimeZone.getDefault());
    }

    public static Calendar startOfCurrentDay(TimeZone timeZone) {
        Calendar today = Calendar.getInstance(timeZone);
        // Cleared fields count as zero when the calendar recomputes its time, so the result is
        // midnight of today in the given zone.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.clear(Calendar.HOUR);
        today.clear(Calendar.MINUTE);
        today.clear(Calendar.SECOND);
        today.clear(Calendar.MILLISECOND);
        return today;
    }

    public static int currentMonth() {
        // In Calendar month May has number 4 (because January = month number 0).
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static Calendar addDays(Calendar calendar, int daysToAdd) {
        // Working on a clone leaves the caller's calendar unchanged.
        Calendar calendarWithAddedDays = (Calendar) calendar.clone();
        calendarWithAddedDays.add(Calendar.DAY_OF_MONTH, daysToAdd);
        return calendarWithAddedDays;
    }

    public static Calendar addMonths(Calendar calendar, int monthsToAdd) {
        // Calendar.add clamps the day when the target month is shorter: day 31 plus one month
        // lands on day 30 of a 30-day month.
        Calendar calendarWithAddedMonths = (Calendar) calendar.clone();
        calendarWithAddedMonths.add(Calendar.MONTH, monthsToAdd);
        return calendarWithAddedMonths;
    }

    public static int differenceInDays(Calendar calendar1, Calendar calendar2) {
        // Only the day-of-year numbers are subtracted, and the years are not compared: day 40
        // minus day 10 gives 30.
        return calendar1.get(Calendar.DAY_OF_YEAR) - calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Counts whole years, as with an age: with the second date three years later, the same month
     * and an earlier day of the month, 3 drops to 2.
     */
    public static int getYearsPassed(Date firstDate, Date secondDate) {
        Calendar firstCalendar = getCalendar(firstDate);
        Calendar secondCalendar = getCalendar(secondDate);
        int yearsPassed = secondCalendar.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR);
        if (firstCalendar.get(Calendar.MONTH) > secondCalendar.get(Calendar.MONTH) ||
                ((firstCalendar.get(Calendar.MONTH) == secondCalendar.get(Calendar.MONTH))
                        && (firstCalendar.get(Calendar.DAY_OF_MONTH) > secondCalendar.get(Calendar.DAY_OF_MONTH)))) {
            yearsPassed--;
        }
        return yearsPassed;
    }

    private static Calendar getCalendar(Date date) {
        // Locale.US gives a Gregorian calendar whatever the device locale is, while the time zone
        // stays the default.
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(date);
        return calendar;
    }

    public static String formatMatchDateAndTime(Context context, long timeMilliseconds) {
        // The date and time are formatted by two calls and joined with ", ".
        return DateUtils.formatDateTime(context, timeMilliseconds, DateUtils.FORMAT_SHOW_DATE)
                + ", "
                + DateUtils.formatDateTime(context, timeMilliseconds, DateUtils.FORMAT_SHOW_TIME);
    }

    public static String formatTime(long timeMilliseconds) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        // The long is boxed and read by DateFormat as epoch milliseconds; the pattern gives a
        // 24-hour time in the default time zone.
        return timeFormat.format(timeMilliseconds);
    }

    public static String formatDate(long timeMilliseconds) {
        return new SimpleDateFormat("dd.MM", Locale.US).format(timeMilliseconds);
    }

    public static String simpleFormat(Context context, long timeMilliseconds) {
        return DateUtils.formatDateTime(context, timeMilliseconds,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE);
    }

    public static String format(Context context, long mills, String pattern) {
        // The locale comes from AndroidUtils.getLocale rather than the JVM default.
        return new SimpleDateFormat(pattern, AndroidUtils.getLocale(context)).format(new Date(mills));
    }

    public static Date parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date result = null;
        try {
            // If the text does not match yyyy-MM-dd, the ParseException is swallowed and null is
            // returned.
            result = format.parse(date);
        } catch (ParseException ignored) {
        }
        return result;
    }

    public static String formatMatchHistoryDate(Context context, long ms) {
        if (isToday(ms)) {
            return context.getString(R.string.today);
        } else {
            // For days other than today, the LONG date style follows the default locale.
            return SimpleDateFormat.getDateInstance(DateFormat.LONG).format(ms);
        }
    }

    public static String formatChatMessageTime(Context context, long ms) {
        if (isToday(ms)) {
            return DateUtils.formatDateTime(context, ms, DateUtils.FORMAT_SHOW_TIME);
        } else {
            return new SimpleDateFormat("d MMMM, HH:mm", Locale.getDefault()).format(new Date(ms));
        }
    }
}
