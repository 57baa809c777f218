package app.util;

/**
 * Numeros de cuenta interbancaria (CCI, 20 digitos) con o sin guiones.
 */
public class CardNumbers {

    public static String stripCard(String number) {
        return number == null ? "" : number.replace("-", "").trim();
    }

    /**
     * "00219100123456789012" queda "002-191-001234567890-12"; otros largos no cambian.
     */
    public static String formatCard(String number) {
        String digits = stripCard(number);
        return digits.length() == 20 ? FormatUtils.insertDocumentDashes(digits) : number;
    }

    public static boolean isSameCard(String first, String second) {
        return stripCard(first).equals(stripCard(second));
    }
}
