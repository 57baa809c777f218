package app.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import app.netcash.common.BankCodes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.domain.signature.Detail;

public class FormatUtils {

    /**
     * Remueve el punto final de un string si existe
     * @param input String de entrada
     * @return String sin punto final
     */
    public static String removeTrailingDot(String input) {
        // Null and empty input come back unchanged. Only one trailing dot is removed, so "12.."
        // becomes "12.".
        if (TextUtils.isEmpty(input)) return input;
        return input.endsWith(".") ? input.substring(0, input.length() - 1) : input;
    }

    /**
     * Construye un SpannableStringBuilder para mostrar un monto con moneda
     * @param amount Monto
     * @param currency Moneda
     * @param ratio Factor para la parte decimal
     * @return SpannableStringBuilder formateado
     */
    public static SpannableStringBuilder buildAmountSpan(String amount, String currency, float ratio) {
        // A null amount or currency is joined as the text "null", because Java string
        // concatenation prints null that way.
        String joined = FormatUtils.joinWords(amount, currency);
        return FormatUtils.buildSpannedAmount(joined, ratio);
    }

    /**
     * Construye un SpannableStringBuilder con tamaños diferentes para
     * la parte entera, decimal y moneda
     * Entrada: "1,234.56 PEN"
     * Salida: "<big>1,234</big>.<small>56</small> <small>PEN</small>"
     * @param input String completo con monto y moneda
     * @param ratio Factor para las partes pequeñas (decimal y moneda)
     */
    public static SpannableStringBuilder buildSpannedAmount(String input, float ratio) {
        SpannableStringBuilder result = new SpannableStringBuilder();

        // Only the first two space-separated tokens are used, so anything after the currency is
        // dropped.
        String[] parts = input.split(" ");
        String[] components = parts[0].split("\\.");

        String integerPart = components[0];
        // decimal predeterminado si no existe
        String decimalPart = "00";
        // A missing or empty decimal part is shown as "00". A short one is not padded, so "7.5
        // PEN" shows "5", not "50".
        if (components.length > 1 && components[1].length() != 0) {
            decimalPart = components[1];
        }

        SpannableString integerSpan = new SpannableString(integerPart);
        SpannableString decimalSpan = new SpannableString(decimalPart);

        // The integer part keeps full size. The ratio applies only to the decimals and the
        // currency.
        integerSpan.setSpan(new RelativeSizeSpan(1f), 0, integerPart.length(), 0);
        decimalSpan.setSpan(new RelativeSizeSpan(ratio), 0, decimalPart.length(), 0);

        result.append(integerSpan);
        result.append(new SpannableString("."));
        result.append(decimalSpan);
        // The space is appended even when there is no currency, so every result ends with a space
        // after the decimals.
        result.append(" ");

        // Si hay símbolo de moneda, agregarlo
        if (parts.length > 1) {
            String currency = parts[1];
            SpannableString currencySpan = new SpannableString(currency);
            currencySpan.setSpan(new RelativeSizeSpan(ratio), 0, currency.length(), 0);
            result.append(currencySpan);
        }

        return result;
    }

    /**
     * Elimina acentos de un string
     * @param input String de entrada
     * @return String sin acentos
     */
    public static String removeAccents(String input) {
        // Only the ten listed vowels change. Other marked letters, such as ñ or ü, are kept.
        if (input == null) return null;

        char[] chars = input.toCharArray();
        int i = 0;

        while (i < chars.length) {
            // Both strings must keep the same order and length, because a match at a given
            // position is replaced by the character at the same position in the second string.
            int index = "ÁáÉéÍíÓóÚú".indexOf(chars[i]);
            if (index > -1) {
                chars[i] = "AaEeIiOoUu".charAt(index);
            }
            i++;
        }

        return new String(chars);
    }

    /**
     * Convierte un Map a JSON String
     * @param map Map de entrada
     * @return JSON String
     */
    public static String mapToJsonString(Map<String, String> map) {
        // Any failure is logged and turned into an empty string instead of being thrown.
        try {
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                obj.put(entry.getKey(), entry.getValue());
            }
            return obj.toString();
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
            return "";
        }
    }

    /**
     * Convierte un Object a JSON String
     * @param data Object de entrada
     * @return JSON String
     */
    public static String toJsonWithGson(Object data) {
        // A serialization failure gives "" instead of throwing.
        try {
            Gson gson = new Gson();
            return gson.toJson(data);
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
            return "";
        }
    }

    /**
     * Convierte un String a ASCII mayúscula
     * @param input String de entrada
     * @return String ASCII mayúscula
     */
    public static String toUpperCaseAscii(String input) {
        // Null or empty input gives "", never null.
        if (input == null || input.length() <= 0) return "";
        char[] normal = input.toCharArray();
        char[] upper = new char[input.length()];

        for (int i = 0; i < input.length(); i++) {
            // Characters in the checked range are shifted by the distance between 'a' and 'A'.
            // Accented and all other characters are copied unchanged.
            boolean isLower = normal[i] >= 97 && normal[i] <= 'z';
            upper[i] = isLower ? (char) ('A' + normal[i] - 'a') : normal[i];
        }
        return new String(upper);
    }

    /**
     * Asegura que un String tenga decimales con formato "1.00"
     * @param input String de entrada
     * @return String con decimales
     */
    public static String normalizeDecimals(String input) {
        // For example, ".5" gives "0.50" and "12" gives "12.00". "3.456" stays "3.456", because
        // longer decimals are not cut. Null or empty input gives ".00".
        input = padLeadingZero(input);
        String[] parts = input.split("\\.");
        String integerPart = parts[0];
        String decimalPart = "00";
        if (parts.length > 1 && parts[1].length() != 0) {
            // Only a single decimal digit is padded, with one zero.
            decimalPart = parts[1].length() != 1 ? parts[1] : parts[1] + "0";
        }
        return integerPart + "." + decimalPart;
    }

    /**
     * Asegura que un String tenga un cero inicial
     * @param input String de entrada
     * @return String con cero inicial
     */
    public static String padLeadingZero(String input) {
        // The emptiness check runs on the trimmed input, so text made only of spaces gives "".
        if (input == null || input.trim().length() == 0) return "";
        String trimmed = input.trim();
        // A zero is added only when the trimmed text starts with a dot, so "-.5" stays unchanged.
        return trimmed.charAt(0) == '.' ? "0" + trimmed : trimmed;
    }

    /**
     * Filtro para aceptar solo letras y espacios
     * @return InputFilter
     */
    public static InputFilter lettersAndSpacesFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // A SpannableStringBuilder source is edited in place and returned, so its spans
                // are kept. Looping from the end stops each deletion from shifting indexes that
                // are still to be checked.
                if (source instanceof SpannableStringBuilder) {
                    SpannableStringBuilder sb = (SpannableStringBuilder) source;
                    for (int i = end - 1; i >= start; i--) {
                        char currentChar = source.charAt(i);
                        // Character.isSpaceChar accepts Unicode space separators but not tabs or
                        // line breaks, so those are removed.
                        if (!Character.isLetter(currentChar)
                                && !Character.isSpaceChar(currentChar)) {
                            sb.delete(i, i + 1);
                        }
                    }
                    return source;
                } else {
                    // Any other source is rebuilt as a plain String, so its spans are lost.
                    StringBuilder filtered = new StringBuilder();
                    for (int i = start; i < end; i++) {
                        char currentChar = source.charAt(i);
                        if (Character.isLetter(currentChar)
                                || Character.isSpaceChar(currentChar)) {
                            filtered.append(currentChar);
                        }
                    }
                    return filtered.toString();
                }
            }
        };
    }

    /**
     * Remueve caracteres JSON de un String
     * @param input String de entrada
     * @return String sin caracteres JSON
     */
    public static String stripJsonChars(String input) {
        // Braces and quotes are removed everywhere, including inside values. The last step turns
        // an escaped "\/" back into "/" and leaves all other escapes as they are.
        return input.replace("{", "")
                .replace("}", "")
                .replace("\"", "")
                .replace("\\/", "/");
    }

    /**
     * Compara dos números sin guiones, ignorando en los números largos
     * los caracteres que quita maskMiddle(…, 9, 10)
     * @param input1 Primer número
     * @param input2 Segundo número
     * @return true si coinciden
     */
    public static boolean matchesMaskedNumber(String input1, String input2) {
        // Dashes are removed first, so the length test in maskMiddle counts only the remaining
        // characters. With 20 characters, the 9th and 10th are ignored: "12345678XY1234567890"
        // matches "12345678ZW1234567890". Strings of 18 or fewer characters must match exactly.
        String withoutDashes1 = input1.replace("-", "");
        String withoutDashes2 = input2.replace("-", "");
        return maskMiddle(withoutDashes1, 9, 10).equals(maskMiddle(withoutDashes2, 9, 10));
    }

    /**
     * Une dos string con un espacio
     * @param part1 Primera parte
     * @param part2 Segunda parte
     * @return String unido
     */
    public static String joinWords(String part1, String part2) {
        // Null parts are joined as the text "null".
        return part1 + " " + part2;
    }

    /**
     * Produces exactly the same result as joinWords.
     */
    public static String joinWordsSpaced(String part1, String part2) {
        return part1 + " " + part2;
    }

    /**
     * Filtro que acepta solo los caracteres indicados
     * @param allowed Caracteres permitidos
     * @return InputFilter
     */
    public static InputFilter allowedCharsFilter(String allowed) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // An empty source, such as a deletion, is accepted as is.
                if (source.equals("")) {
                    return source;
                }
                // el guión se escapa para que no forme un rango en la clase de caracteres
                if (source.toString().matches("[" + allowed.replace("-", "[-]") + "]*")) {
                    return source;
                }
                return "";
            }
        };
    }

    /**
     * Quita los caracteres entre las posiciones start - 1 y end
     * si el String tiene más de 18 caracteres
     * @param input String de entrada
     * @param start Índice inicial
     * @param end Índice final
     * @return String recortado
     */
    public static String maskMiddle(String input, int start, int end) {
        // Removes indexes start - 1 through end - 1. For long input, start must be at least 1 and
        // end at most the length, or substring throws. With (9, 10) on 20 characters, the result
        // is the first 8 plus the last 10.
        return input.length() > 18 ? input.substring(0, start - 1)
                + input.substring(end, input.length()) : input;
    }

    /**
     * Inserta un guión antes de los dos últimos caracteres
     * @param input String de entrada
     * @return String formateado
     */
    public static String formatWithDashes(String input) {
        // For example, "12345" becomes "123-45" and "123" becomes "1-23". Input shorter than three
        // characters gets no dash.
        String output = "";
        int digits = input.length();

        for (int i = 0; i < digits; i++) {
            output += input.charAt(i);
            int remaining = digits - i;
            if (remaining == 3) {
                output += "-";
            }
        }
        return output;
    }

    /**
     * Aplica a un String los reemplazos de BankCodes
     * @param input String de entrada
     * @return String formateado
     */
    public static String applyReplacements(String input) {
        if (input == null || input.length() <= 0) return "";
        Map<String, String> replacements = BankCodes.getHtmlEntities();
        // Replacements run in map iteration order on the already replaced text, so a value that
        // contains another key can be replaced again.
        for (Map.Entry<String, String> entry : replacements.entrySet()) {
            input = input.replace(entry.getKey(), entry.getValue());
        }
        return input;
    }

    /**
     * Inserta guiones después de las posiciones 2, 5 y 17
     * @param input String de entrada
     * @return String formateado con guiones
     */
    public static String insertDocumentDashes(String input) {
        String output = "";
        int digits = input.length();

        // Dashes follow the 3rd, 6th and 18th characters: "AAABBBCCCCCCCCCCCCDD" becomes
        // "AAA-BBB-CCCCCCCCCCCC-DD". Shorter input gets only the dashes it reaches, so "ABC"
        // becomes "ABC-".
        for (int i = 0; i < digits; i++) {
            output += input.charAt(i);
            boolean shouldAddDash = i == 2 || i == 5 || i == 17;
            if (shouldAddDash) {
                output += "-";
            }
        }
        return output;
    }

    /**
     * Quita los ceros y espacios iniciales de las dos partes del número
     * de transacción separadas por guión y las une con dos espacios
     * @param input String de entrada
     * @return String formateado
     */
    public static String fixTransactionNumber(String input) {
        NetcashApp.logDebug("Before fix transaction number -> ", input);
        // Only the first two dash-separated parts are used. A missing part, or one made only of
        // zeros and spaces, becomes "0". So "000123-0045" gives "123  45" and "0000" gives "0  0".
        // Inner zeros are kept, so "1020" stays "1020". Null input throws.
        String[] split = input.split("-");
        String firstPart = split.length > 0 ? split[0] : "";
        String secondPart = split.length > 1 ? split[1] : "";

        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        char[] chars1 = firstPart.toCharArray();
        char[] chars2 = secondPart.toCharArray();

        int idx = 0;

        while (idx < chars1.length && (chars1[idx] == '0' || chars1[idx] == ' ')) {
            idx++;
        }
        while (idx < chars1.length) {
            sb1.append(chars1[idx++]);
        }

        idx = 0;
        while (idx < chars2.length && (chars2[idx] == '0' || chars2[idx] == ' ')) {
            idx++;
        }
        while (idx < chars2.length) {
            sb2.append(chars2[idx++]);
        }

        if (sb1.length() == 0) sb1 = new StringBuilder("0");
        if (sb2.length() == 0) sb2 = new StringBuilder("0");

        String result = sb2.length() > 0 && sb2.charAt(0) != ' '
                ? sb1 + "  " + sb2
                : "";

        NetcashApp.logDebug("After fix transaction number -> ", result);
        return result;
    }

    /**
     * Same cleanup as fixTransactionNumber, but only the first part is returned: "000123-0045"
     * gives "123".
     */
    public static String fixTransactionNumberShort(String input) {
        NetcashApp.logDebug("Before fix transaction number -> ", input);
        String[] split = input.split("-");
        String firstPart = split.length > 0 ? split[0] : "";
        String secondPart = split.length > 1 ? split[1] : "";

        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        char[] chars1 = firstPart.toCharArray();
        char[] chars2 = secondPart.toCharArray();

        int idx = 0;

        while (idx < chars1.length && (chars1[idx] == '0' || chars1[idx] == ' ')) {
            idx++;
        }
        while (idx < chars1.length) {
            sb1.append(chars1[idx++]);
        }

        idx = 0;
        while (idx < chars2.length && (chars2[idx] == '0' || chars2[idx] == ' ')) {
            idx++;
        }
        while (idx < chars2.length) {
            sb2.append(chars2[idx++]);
        }

        if (sb1.length() == 0) sb1 = new StringBuilder("0");
        if (sb2.length() == 0) sb2 = new StringBuilder("0");

        String result = sb2.length() > 0 && sb2.charAt(0) != ' '
                ? sb1.toString()
                : "";

        NetcashApp.logDebug("After fix transaction number -> ", result);
        return result;
    }

    /**
     * Formatea un número a formato monetario "1,234.45"
     * @param value String de entrada
     * @return String formateado
     */
    public static String formatMoney(String value) {
        // This value is returned if parsing fails. So null, or text with grouping commas, gives
        // "0" without decimals; parseAmount strips those commas.
        String formatted = "0";
        try {
            double number = Double.valueOf(value);
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');
            // The ".00" suffix forces exactly two decimals, rounded with DecimalFormat's default
            // half-even mode. For example, "1234.5" gives "1,234.50".
            DecimalFormat df = new DecimalFormat("###,###,###,###.00", symbols);
            formatted = df.format(number).toString();
            // The pattern emits no integer digit for values below one, so "0.5" formats as ".50"
            // and "-0.5" as "-.50". These branches put the zero back.
            if (".".equals(formatted.substring(0, 1))) {
                formatted = "0" + formatted;
            } else if ("-.".equals(formatted.substring(0, 2))) {
                formatted = "-0." + formatted.substring(2);
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        return formatted;
    }

    /**
     * Formatea un número a dos decimales sin separador de miles "1234.45"
     * @param value String de entrada
     * @return String formateado
     */
    public static String formatAmount(String value) {
        return formatMoney(value).replace(",", "");
    }

    /**
     * Obtiene un booleano de un JSONObject de forma segura
     * @param keyName Nombre de la llave
     * @param jsonObject JSONObject de entrada
     * @return Booleano
     */
    public static boolean getBooleanSafe(String keyName, JSONObject jsonObject) {
        // A missing key, a JSON null and an unconvertible value all yield false.
        boolean value = false;
        try {
            if (jsonObject.has(keyName) && !jsonObject.isNull(keyName)) {
                value = jsonObject.getBoolean(keyName);
            }
        } catch (JSONException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        return value;
    }

    /**
     * Convierte el objeto body.detalle de un JSON a una lista de Detail,
     * omitiendo los valores vacíos
     * @param input JSON de entrada
     * @return Lista de Detail
     */
    public static ArrayList<Detail> parseDetailMap(String input) {
        // Gson reads nested objects as LinkedTreeMap, which keeps key order, and reads numbers as
        // Double. A missing body or detalle throws NullPointerException. Any non-string value in
        // detalle throws ClassCastException.
        LinkedHashMap<String, Object> result = new Gson().fromJson(input,
                new TypeToken<LinkedHashMap<String, Object>>() {
                }.getType());

        LinkedTreeMap exceptions = (LinkedTreeMap) ((LinkedTreeMap) result.get("body")).get("detalle");

        ArrayList<Detail> details = new ArrayList<>();

        for (String key : (Set<String>) exceptions.keySet()) {
            String value = (String) exceptions.get(key);
            // Null and empty values are skipped. Keys and kept values are trimmed.
            if (!TextUtils.isEmpty(value)) {
                Detail detail = new Detail(key.trim(), value.trim());
                details.add(detail);
            }
        }

        return details;
    }

    /**
     * Convierte un JSONObject a una lista de Detail
     *
     * @param json JSONObject de entrada
     * @return Lista de Detail
     */
    public static List<Detail> jsonToDetails(JSONObject json) {
        // Entries follow the order of json.keys(). Missing or JSON null values become a Detail
        // with a null value. Nothing is skipped or trimmed here.
        Iterator<String> keys = json.keys();
        List<Detail> details = new ArrayList<>();

        while (keys.hasNext()) {
            String key = keys.next();
            String value = FormatUtils.getStringSafe(key, json);
            Detail detail = new Detail(key, value);
            details.add(detail);
        }

        return details;
    }

    /**
     * Convierte el objeto body.detalles de un JSON a una lista de Detail
     * @param input JSON de entrada
     * @return Lista de Detail
     */
    public static ArrayList<Detail> parseDetailsBody(String input) {
        LinkedHashMap<String, Object> result = new Gson().fromJson(input,
                new TypeToken<LinkedHashMap<String, Object>>() {
                }.getType());

        // Reads "detalles", where parseDetailMap reads "detalle". Values are not filtered, so a
        // null value makes trim throw.
        LinkedTreeMap<String, String> exceptions = (LinkedTreeMap<String, String>) ((LinkedTreeMap<String, Object>) result.get("body")).get("detalles");

        ArrayList<Detail> details = new ArrayList<>();

        for (String key : exceptions.keySet()) {
            String value = exceptions.get(key);
            Detail detail = new Detail(key.trim(), value.trim());
            details.add(detail);
        }

        return details;
    }

    /**
     * Parsea un String a una lista de detalles en formato clave:valor
     * @param input String de entrada
     * @return Lista de detalles
     */
    public static ArrayList<Detail> parseDelimitedDetails(String input) {
        ArrayList<Detail> details = new ArrayList<>();
        // Expects flat string pairs. {"a":"1","b":"2"} splits into {"a":"1 and b":"2"}, which
        // become a=1 and b=2. A value containing "," or ":" between quotes splits in the wrong
        // place.
        String[] pairs = input.split("\",\"");

        for (int i = 0; i < pairs.length; i++) {
            String[] parts = pairs[i].split("\":\"");
            if (parts != null) {
                // A pair with no separator gets an empty value. Text after a second separator is
                // dropped.
                if (parts.length < 2) {
                    Detail detail = new Detail(stripJsonChars(parts[0]), "");
                    details.add(detail);
                } else {
                    Detail detail = new Detail(stripJsonChars(parts[0]), stripJsonChars(parts[1]));
                    details.add(detail);
                }
            }
        }

        return details;
    }

    /**
     * Formatea un número de cuenta como "*" seguido de sus últimos 4 dígitos
     * @param accountNumber String de entrada
     * @return String formateado
     */
    public static String maskAccount(String accountNumber) {
        // The input needs at least four characters, or substring throws. For example, "0011223344"
        // gives "*3344".
        int length = accountNumber.length();
        return "*" + accountNumber.substring(length - 4);
    }

    /**
     * Obtiene un string de un JSONObject de forma segura
     * @param keyName Nombre de la llave
     * @param jsonObject JSONObject de entrada
     * @return String
     */
    public static String getStringSafe(String keyName, JSONObject jsonObject) {
        // A missing key or a JSON null returns null, never an empty string.
        String value = null;
        try {
            if (jsonObject.has(keyName) && !jsonObject.isNull(keyName)) {
                value = jsonObject.getString(keyName);
            }
        } catch (JSONException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        return value;
    }

    /**
     * Verifica si un String tiene al menos una mayúscula y número
     * @param input String de entrada
     * @return Booleano
     */
    public static Boolean isStrongPassword(String input) {
        // Only ASCII A-Z and 0-9 count, and no minimum length is required. matches must cover the
        // whole input and '.' does not match line breaks, so any input containing one gives false.
        boolean hasUpper = input.matches(".*[A-Z].*");
        boolean hasDigit = input.matches(".*[0-9].*");
        return hasUpper && hasDigit;
    }

    /**
     * Verifica si un String es alfanumérico
     * @param input String de entrada
     * @return Booleano
     */
    public static Boolean isAlphanumeric(String input) {
        // Empty input has nothing to find, so it counts as alphanumeric. Accented letters do not
        // count.
        Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
        Matcher matcher = pattern.matcher(input);
        return !matcher.find();
    }

    /**
     * Obtiene los últimos 4 caracteres de un String
     * @param input String de entrada
     * @return String con los últimos 4 caracteres
     */
    public static String lastChars(String input) {
        if (input == null || input.length() <= 0) return "";
        // Input shorter than four characters is returned whole: "ab" gives "ab", while "12345"
        // gives "2345".
        int length = input.length() < 4 ? input.length() : 4;
        return input.substring(input.length() - length);
    }

    /**
     * Convierte un String numérico con comas a double
     * @param amount String de entrada
     * @return double
     */
    public static double parseAmount(String amount) {
        if (TextUtils.isEmpty(amount)) return 0.0d;
        // Only commas are removed, so "1,234.56" gives 1234.56. Any other non-numeric text throws
        // NumberFormatException.
        return Double.parseDouble(amount.replace(",", ""));
    }

    /**
     * Lee un recurso raw y lo devuelve como String
     * @param context Contexto
     * @param resourceId ID del recurso
     * @return String
     */
    public static String readRawResource(Context context, int resourceId) {
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int value;

        try {
            // Reads one byte at a time. After an IOException, the bytes read so far are still
            // returned.
            while ((value = inputStream.read()) != -1) {
                byteArrayOutputStream.write(value);
            }
        } catch (IOException e) {
            Log.e("ERROR", e.getMessage(), e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ex) {
                Log.e("ERROR", ex.getMessage(), ex);
            }
        }

        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }
}
