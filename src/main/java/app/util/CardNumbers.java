package app.util;

/**
 * Interbank account numbers (CCI, 20 digits), with or without dashes.
 */
public class CardNumbers {

    public static String stripCard(String number) {
        return number == null ? "" : number.replace("-", "").trim();
    }

    /**
     * "00219100123456789012" becomes "002-191-001234567890-12"; other lengths stay as they are.
     */
    public static String formatCard(String number) {
        String digits = stripCard(number);
        return digits.length() == 20 ? FormatUtils.insertDocumentDashes(digits) : number;
    }

    public static boolean isSameCard(String first, String second) {
        return stripCard(first).equals(stripCard(second));
    }
}
