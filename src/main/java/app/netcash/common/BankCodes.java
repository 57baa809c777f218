/*
 * Holds fixed lookup tables as public static maps and arrays: integer keys to short code strings,
 * error-code strings to user-facing Spanish messages, placeholder tokens to accented letters, and
 * several lists of product and prefix codes. Static initializer blocks fill the maps when the
 * class is first loaded. The static getters return the same map and array instances, not copies.
 * Integer lookups give null for an unmapped key, while the error-message map substitutes a generic
 * message.
 */
package app.netcash.common;

import java.util.HashMap;
import java.util.Map;

public class BankCodes {

    /**
     * Read through getStatusCode; for example, 1003 gives "P", and any key not put below gives
     * null.
     */
    public static final Map<Integer, String> statusCodeMessages = new HashMap<Integer, String>();
    public static final Map<Integer, String> bankCodes = new HashMap<Integer, String>();
    /**
     * Maps an integer key to a four-digit branch string, read through getBranchCode. For example,
     * 350 gives "3377", and 352 is not mapped and gives null.
     */
    public static final Map<Integer, String> branchCodes = new HashMap<Integer, String>();

    // Unknown codes fall back to a generic message
    public static final Map<String, String> errorMessages = new HashMap<String, String>() {
        // Overriding get is what supplies the fallback. A missing key, including null, makes
        // containsKey false, so lookups through get never return null. Present entries come back
        // unchanged through super.get.
        @Override public String get(Object ket) {
            if (!containsKey(ket))
                return "Servicio temporalmente no disponible";
            return super.get(ket);
        }
    };

    static {
        // Static blocks run in textual order at class load, so each block must come after the
        // declaration of the map it fills. Moving one above its map would throw during class
        // initialization.
        statusCodeMessages.put(1003, "P");
        statusCodeMessages.put(1004, "X");
    }

    static {
        bankCodes.put(412, "N");
        bankCodes.put(512, "S");
    }

    static {
        branchCodes.put(350, "3377");
        branchCodes.put(351, "3309");
        branchCodes.put(513, "3311");
        branchCodes.put(612, "3312");
        branchCodes.put(613, "3315");
        branchCodes.put(614, "3314");
        branchCodes.put(615, "3321");
        branchCodes.put(618, "3386");
    }

    static {
        // EAILDEFAULT is stored like any other key. Codes absent from this block never read it;
        // they get the fallback from the overridden get instead.
        errorMessages.put("EAIL0013", "Acceso denegado. El usuario est\u00e1 conectado a Portal Empresas en otro terminal.");
        errorMessages.put("EAIL0017", "Empresa bloqueada.");
        errorMessages.put("EAIL0019", "El acceso desde IP actual no est\u00e1 permitido.");
        errorMessages.put("EAIL0020", "Usuario dado de baja.");
        errorMessages.put("EAIL0031", "El C\u00f3digo de empresa, C\u00f3digo de usuario \u00f3 Clave de Acceso son incorrectos.");
        errorMessages.put("EAIL0032", "Usuario bloqueado.");
        // EAIL0032 and EAIL0033 share one message, as do EAIL0034 and EAIL0035, so the text alone
        // does not tell which code the server sent.
        errorMessages.put("EAIL0033", "Usuario bloqueado.");
        errorMessages.put("EAIL0034",
                "Por favor ingrese a la web de Portal Empresas para modificaci\u00f3n \u00f3 activaci\u00f3n de clave.");
        errorMessages.put("EAIL0035",
                "Por favor ingrese a la web de Portal Empresas para modificaci\u00f3n \u00f3 activaci\u00f3n de clave.");
        errorMessages.put("EAIL0039", "Tiempo de inactividad alcanzado.");
        errorMessages.put("EAIL0040", "La clave coincide con las 6 \u00faltimas claves.");
        errorMessages.put("EAIL0042", "Error al cambiar la contrase\u00f1a.");
        errorMessages.put("EAIL0043", "Nuevas claves no coinciden.");
        errorMessages.put("EAIL0045", "Caracteres no permitidos en la clave.");
        errorMessages.put("EAIL0052", "Por favor ingrese a la web de Portal Empresas para definir una Clave de Operaciones.");
        errorMessages.put("EAILDEFAULT", "Servicio temporalmente no disponible.");
    }

    // Encoded placeholders mapped to accented characters
    public static final Map<String, String> htmlEntities = new HashMap<String, String>();

    static {
        htmlEntities.put("&#00", "á");
        htmlEntities.put("&#01", "é");
        htmlEntities.put("&#02", "í");
        htmlEntities.put("&#03", "ó");
        htmlEntities.put("&#04", "ú");
        htmlEntities.put("&#05", "Á");
        htmlEntities.put("&#06", "É");
        htmlEntities.put("&#07", "Í");
        htmlEntities.put("&#08", "Ó");
        htmlEntities.put("&#09", "Ú");
        htmlEntities.put("&#10", "ñ");
        htmlEntities.put("&#11", "Ñ");
    }

    /**
     * Holds twelve codes. productCodesExtended has all of them except "3381", in a different
     * order, and the four entries of productCodesSubset appear in both.
     */
    public static final String[] productCodes = new String[]{
            "3319",
            "3349",
            "3353",
            "3354",
            "3355",
            "3356",
            "3373",
            "3374",
            "3378",
            "3381",
            "3382",
            "3379"
    };

    public static final String[] productCodesSubset = new String[]{
            "3353",
            "3354",
            "3355",
            "3356"
    };

    public static final String[] productCodesExtended = new String[]{
            "3319",
            "3373",
            "3374",
            "3349",
            "3353",
            "3354",
            "3355",
            "3356",
            "3378",
            "3382",
            "3379",
    };

    public static final String[] kw2Codes = new String[]{
        "KW2A",
        "KW2B"
    };

    public static final String[] kw2xCodes = new String[]{
        "KW24",
        "KW26"
    };

    public static final String[] branchProductCodes = new String[]{
            "3309",
            "3311",
            "3313",
            "3377"
    };

    public static final String[] singleProductCode = new String[]{
            "3379"
    };

    public static final String[] kpCodes = new String[]{
            "KP80",
            "KP70",
            "KP75",
            "KP76",
            "KP50",
            "KP60",
            "KP61",
            "KP90",
            "KP62",
            "KP63"
    };

    /**
     * The int argument is boxed to Integer for the lookup, so only keys put in branchCodes match;
     * anything else returns null rather than throwing.
     */
    public static String getBranchCode(int sub) {
        return branchCodes.get(sub);
    }

    /**
     * Returns the map itself, so a caller that adds or removes entries changes them for every
     * later caller.
     */
    public static Map<String, String> getHtmlEntities() {
        return htmlEntities;
    }

    /**
     * Unlike the integer lookups, this never returns null, because errorMessages.get falls back to
     * the generic message for an unknown or null code.
     */
    public static String getErrorMessage(String errorCode) {
        return errorMessages.get(errorCode);
    }

    public static String getStatusCode(int errorCode) {
        return statusCodeMessages.get(errorCode);
    }

    /**
     * Returns the array itself, not a copy, so assigning an element through the result changes the
     * table for every caller. The same holds for the other array getters.
     */
    public static String[] getProductCodesExtended() {
        return productCodesExtended;
    }

    public static String[] getKpCodes() {
        return kpCodes;
    }

    public static String[] getSingleProductCode() {
        return singleProductCode;
    }

    public static String[] getKw2Codes() {
        return kw2Codes;
    }

    public static String[] getBranchProductCodes() {
        return branchProductCodes;
    }

    public static String[] getKw2xCodes() {
        return kw2xCodes;
    }

    public static String[] getProductCodes() {
        return productCodes;
    }

    public static String[] getProductCodesSubset() {
        return productCodesSubset;
    }

    /**
     * Gives "N" for 412, "S" for 512, and null for any other value.
     */
    public static String getBankCode(int i) {
        return bankCodes.get(i);
    }
}
