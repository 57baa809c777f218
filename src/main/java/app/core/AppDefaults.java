package app.core;

/**
 * Fixed values shared by the settings and the forms.
 */
public final class AppDefaults {

    /**
     * One flag per notification position, all '1' (neither read nor deleted).
     */
    public static final String defaultNotificationFlags = repeat('1', 100);

    /**
     * Days "1" to "31" for the day-of-month spinners.
     */
    public static String[] getDaysOfMonth() {
        String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.valueOf(i + 1);
        }
        return days;
    }

    public static String[] getDays() {
        return getDaysOfMonth();
    }

    private static String repeat(char value, int count) {
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, value);
        return new String(chars);
    }
}
