/*
 * Parses the service's date strings and splits them into day, month abbreviation and year text.
 * Every public method goes through parseDate, which picks the layout from the text. The field
 * getters turn the parsed Date into a Calendar and give an empty string when the text is not a
 * valid date, and the get* methods only pass through to them.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the service in the form dd/MM/yyyy (yyyy-MM-dd is accepted too).
 */
public class DateUtils {

    /**
     * Indexed by Calendar.MONTH, which counts from 0, so the first entry is January's.
     */
    private static final String[] MONTHS = {"ENE", "FEB", "MAR", "ABR", "MAY", "JUN",
            "JUL", "AGO", "SET", "OCT", "NOV", "DIC"};

    /**
     * @return null if the text is not a date
     */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        String value = date.trim();
        // Text that starts with four digits and a dash is read as yyyy-MM-dd and anything else as
        // dd/MM/yyyy; a tail past the tenth character, such as a time, is cut off below.
        String pattern = value.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*") ? "yyyy-MM-dd" : "dd/MM/yyyy";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing rejects out-of-range fields, such as a thirteenth month, instead of
            // rolling them over into the next year.
            format.setLenient(false);
            return format.parse(value.length() > 10 ? value.substring(0, 10) : value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Negative if first is before second, zero if they are the same day. An invalid date comes first.
     */
    public static int compareDates(String first, String second) {
        Date a = parseDate(first);
        Date b = parseDate(second);
        if (a == null || b == null) {
            // If both are invalid the result is 0; if only the first is invalid it is -1; if only
            // the second is invalid it is 1.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareTo(b);
    }

    public static String dayOfMonth(String date) {
        Calendar calendar = calendar(date);
        // Zero-padded to two digits, so day 5 gives "05".
        return calendar == null ? "" : String.format(Locale.US, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String monthName(String date) {
        Calendar calendar = calendar(date);
        return calendar == null ? "" : MONTHS[calendar.get(Calendar.MONTH)];
    }

    public static String year(String date) {
        Calendar calendar = calendar(date);
        return calendar == null ? "" : String.valueOf(calendar.get(Calendar.YEAR));
    }

    public static String getDay(String date) {
        return dayOfMonth(date);
    }

    public static String getMonth(String date) {
        return monthName(date);
    }

    public static String getYear(String date) {
        return year(date);
    }

    private static Calendar calendar(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar;
    }
}
