/*
 * Derives calendar and clock strings for analytics and measures elapsed times, keeping start, stop
 * and total values in SessionPrefs. The constructor fills the date and time fields and stores the
 * current date key as the last visit. The record methods store a timestamp for a "start" or "stop"
 * mark, and a "stop" also runs computeDuration, which writes stop minus start as the "total" that
 * getDurationText returns. buildSummary refreshes every date field before joining them, so it
 * always reports the moment of the call.
 */
package app.analytics;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SessionTracker {
    public Context context;
    /**
     * Holds the start, stop and total marks for each timing type, read and written by key.
     */
    public SessionPrefs timings;

    /**
     * Filled only by refreshDate; all values are strings and most are zero-padded to two digits.
     */
    public String day;
    public String month;
    public String year;
    public String weekday;
    public String weekOfYear;


    public String hour;
    public String minute;
    public String second;

    public SessionTracker(Context context) {
        this.context = context;
        timings = new SessionPrefs(this.context);
        refreshDate();
        // refreshDate must run before this line, or buildDateKey would join null fields.
        timings.setLastVisit(buildDateKey());

    }

    // Left-pads the value with zeros up to the given length
    public final String dummy(String original, int length) {
        // Prepends one zero per pass, so "7" with length 2 becomes "07"; a value already as long
        // as the length or longer is returned unchanged.
        while (original.length() < length) {
            original = "0" + original;
        }
        return original;
    }

    /**
     * Reads the stored start and stop for the named type and saves their difference as its total;
     * any other type name does nothing.
     */
    public final void computeDuration(String type) {
        if (type == "appFlowCompletionTime") {
            int start = timings.getAppFlowCompletionTime("start");
            int stop = timings.getAppFlowCompletionTime("stop");
            // Both marks are whole seconds from recordAppFlowTime, so a start of 100 and a stop of
            // 130 store a total of 30.
            int total = stop - start;
            timings.setAppFlowCompletionTime(total, "total");
        } else if (type == "sessionTimeToConversion") {
            int start = timings.getSessionTimeToConversion("start");
            int stop = timings.getSessionTimeToConversion("stop");
            int total = stop - start;
            timings.setSessionTimeToConversion(total, "total");
        } else if (type == "pageLoadTime") {
            int start = timings.getPageLoadTime("start");
            int stop = timings.getPageLoadTime("stop");
            int total = stop - start;
            timings.setPageLoadTime(total, "total");
        }


    }

    public final void refreshDate() {
        day = dummy(String.valueOf(Calendar.getInstance().get(Calendar.DATE)), Integer.parseInt("2"));
        // Calendar months count from zero, so January is 0 and the added one turns it into "01".
        month = dummy(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), Integer.parseInt("2"));
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Not padded; Calendar numbers the days of the week from Sunday as 1 to Saturday as 7.
        weekday = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        weekOfYear = dummy(String.valueOf(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)), Integer.parseInt("2"));

        hour = dummy(String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)), Integer.parseInt("2"));
        minute = dummy(String.valueOf(Calendar.getInstance().get(Calendar.MINUTE)), Integer.parseInt("2"));
        second = dummy(String.valueOf(Calendar.getInstance().get(Calendar.SECOND)), Integer.parseInt("2"));
    }

    public final String buildDateKey() {
        // Joins the padded parts as year-month-day, so year 2000, month 3, day 7 gives
        // "2000-03-07".
        return year + "-" + month + "-" + day;
    }

    /**
     * Returns the total last stored by computeDuration for the type, or an empty string for an
     * unknown type.
     */
    public String getDurationText(String type) {
        if (type == "appFlowCompletionTime") {
            return timings.getAppFlowCompletionTime("total").toString();
        } else if (type == "sessionTimeToConversion") {
            return timings.getSessionTimeToConversion("total").toString();
        } else if (type == "pageLoadTime") {
            return timings.getPageLoadTime("total").toString();
        } else {
            return "";
        }

    }

    public String buildTimeKey() {
        // Uses the 24-hour fields, so 5 pm gives "17:…", a form SimpleDateFormat "HH:mm:ss" in
        // getPartOfDay can parse.
        return hour + ":" + minute + ":" + second;
    }

    /**
     * Parses the current time and the four boundaries with the same pattern, so all sit on the
     * same date and only their time of day is compared.
     */
    public String getPartOfDay() {
        final String currentHour = buildTimeKey();
        String times;
        Date morning = null;
        Date afternoon = null;
        Date evening = null;
        Date lastVisit = null;
        Date currentHora = null;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            currentHora = sdf.parse(currentHour);
            morning = sdf.parse("06:00:00");
            afternoon = sdf.parse("12:00:00");
            evening = sdf.parse("19:00:00");
            lastVisit = sdf.parse("23:59:59");
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // The comparisons are strict: 08:30:00 gives morning and 15:00:00 afternoon, while
        // 03:00:00, 23:59:59 and exact boundaries such as 12:00:00 or 06:00:00 fall through to
        // "lastVisit".
        if (currentHora.getTime() > morning.getTime() && currentHora.getTime() < afternoon.getTime()) {
            times = "morning";
        } else if (currentHora.getTime() > afternoon.getTime() && currentHora.getTime() < evening.getTime()) {
            times = "afternoon";
        } else if (currentHora.getTime() > evening.getTime() && currentHora.getTime() < lastVisit.getTime()) {
            times = "evening";
        } else {
            times = "lastVisit";
        }

        return times;
    }

    public String buildSummary() {
        refreshDate();
        // Fields are pipe-separated in this order: date key, day, weekday, month, hour:minute,
        // part of day, week of year, year.
        return buildDateKey() + "|" + day + "|" + weekday + "|" + month + "|" + hour + ":" + minute + "|" + getPartOfDay() + "|" + weekOfYear + "|" + year;
    }

    public void recordAppFlowTime(String param) {
        // System.nanoTime counts from an arbitrary origin, so only the difference between a start
        // and a stop has meaning.
        double currentNanoTime = System.nanoTime();
        // Dividing by one billion turns nanoseconds into seconds, and the int cast drops the
        // fraction, so 2.9 seconds apart can be stored as 2 or 3.
        int current = (int) (currentNanoTime / 1000000000.0);
        timings.setAppFlowCompletionTime(current, param);
        // A "start" must be recorded before the "stop", because the stop computes the total from
        // whatever start is stored.
        if (param == "stop") {
            computeDuration("appFlowCompletionTime");
        }

    }

    public void recordPageLoadTime(String param) {
        double currentNanoTime = System.nanoTime();
        int current = (int) (currentNanoTime / 1000000000.0);
        timings.setPageLoadTime(current, param);
        if (param == "stop") {
            computeDuration("pageLoadTime");
        }

    }

    public void recordSessionTime(String param) {
        double currentNanoTime = System.nanoTime();
        int current = (int) (currentNanoTime / 1000000000.0);
        timings.setSessionTimeToConversion(current, param);
        if (param == "stop") {
            computeDuration("sessionTimeToConversion");
        }
    }
}
