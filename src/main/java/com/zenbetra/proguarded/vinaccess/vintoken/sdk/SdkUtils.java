package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Properties;

/**
 * Shared property keys, request and response parameter names and error codes, plus helpers for
 * reading properties, joining values and generating a salt.
 */
public class SdkUtils {
	public static final String ERROR_CODE_KEY = "error-code";
	public static final String ERROR_MESSAGE_KEY = "error-message";
	public static final String HTTP_STATUS_KEY = "http-status";
	public static final String PROTOCOL_VERSION_KEY = "com.grupobbva.ks.js.servicio.protover";
	public static final String APP_ID_KEY = "com.grupobbva.ks.js.servicio.appid";
	public static final String ENDPOINTS_KEY = "com.grupobbva.ks.js.servicio.endpoints";
	public static final String DEFAULT_DESCRIPTION_KEY = "com.grupobbva.ks.js.servicio.defaultdesc";
	public static final String PBKDF_ITERATIONS_KEY = "com.grupobbva.ks.js.servicio.pbkdf.iter";
	public static final String PBKDF_KEY_BITS_KEY = "com.grupobbva.ks.js.servicio.pbkdf.keybits";
	public static final String PUBPRIV_KEY_BITS_KEY = "com.grupobbva.ks.js.servicio.pubpriv.keybits";
	public static final String PUBPRIV_EXPONENT_KEY = "com.grupobbva.ks.js.servicio.pubpriv.exponent";
	public static final String CERT_KEY = "com.grupobbva.ks.js.servicio.cert";
	/**
	 * Group 1 captures the digits that follow the CERT_KEY text. For example, a key ending in
	 * "cert2" yields "2".
	 */
	public static final String CERT_PATTERN = "^com.grupobbva.ks.js.servicio.cert(\\d+)$";
	public static final String CERT_MAP_KEY = "com.grupobbva.ks.js.servicio.certmap";
	public static final String MODE_KEY = "com.grupobbva.ks.js.servicio.mode";

	public static final int MAX_ATTEMPTS = 3;

	public static final int STATE_NONE = 0;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_PENDING = 2;

	public static final int MODE_DEFAULT = 0;
	public static final int MODE_ALT = 1;

	public static final String CASH_CHANNEL = "CASH";
        
        public static final String API_VERSION = "1.0";
	
	public static final String EMPTY_PREFIX = "";
	public static final String TOKEN_NAME = "Sample Authenticator";
	public static final String EMPTY_SUFFIX = "";

	public static final String ORIGIN_KEY = "ORIGEN";
	public static final int ONE_VALUE = 1;
	/**
	 * This is the salt length used by generateSalt: 8 bytes, or 64 bits.
	 */
	public static final int KEY_LENGTH_BYTES = 8;
	/**
	 * joinWithHash does not escape this character. A part that already contains "#" makes the
	 * joined string impossible to split back unambiguously.
	 */
	public static final String SEPARATOR = "#";
	public static final int MAX_LENGTH = 10;
	/**
	 * getIntProperty returns this for a missing or unparsable value. A property literally set to
	 * -9999 cannot be told apart from a missing one.
	 */
	public static final int INVALID_INT = -9999;
	public static final int ERR_NONE = 0;
	public static final int ERR_1 = -1;
	public static final int ERR_2 = -2;
	public static final int ERR_3 = -3;
	public static final int ERR_4 = -4;
	public static final int ERR_5 = -5;
	public static final int ERR_6 = -6;
	public static final int ERR_7 = -7;
	public static final int ERR_8 = -8;
	public static final int ERR_9 = -9;
	public static final int ERR_11 = -11;
	public static final int ERR_GENERIC = -50;

	/**
	 * These repeat the values of ERR_1..ERR_5 and ERR_GENERIC. A switch cannot use both names of
	 * one value as case labels.
	 */
	public static final int ERR_NEG1 = -1;
	public static final int ERR_NEG2 = -2;
	public static final int ERR_NEG3 = -3;
	public static final int ERR_NEG4 = -4;
	public static final int ERR_NEG5 = -5;
	public static final int ERR_GENERIC_ALT = -50;
	public static final String PRNG_ALGORITHM = "SHA1PRNG";

	public static final String ENCRYPTION_TYPE = "ENC256";
	public static final String MOBILE_CHANNEL = "MOVIL";
	public static final String PROTOCOL_VERSION_PARAM = "PROTVER";
	public static final String CONTRACT_CODE = "CONTCODE";
	public static final String OTP_PARAM = "OTP";
	public static final String SERIAL_PARAM = "SERIAL";
	public static final String AUTH_CODE_HASH = "AUTHCODEHash";
	public static final String SALT_PARAM = "SALT";
	public static final String REQUEST_APP_DATA_PARAM = "REQUESTAPPDATA";
	public static final String ACTIVATION_DATA_KEY = "ACTDATA";
	public static final String TOKEN_TYPE_PARAM = "TOKENTYPE";
	public static final String ENC_SEED_PARAM = "ENSSEMILLA_C";
	public static final String RETURN_XML_CFG = "RETURNXMLCFG";

	public static final String RETURN_CODE = "RETURNCODE";
	public static final String RETURN_CODE_DESCRIPTION = "RETURNCODEDESCRIPTION";
	public static final String RETURN_CODE_FREJA = "RETURNCODEFREJA";
	public static final String RETURN_CODE_FREJA_DESCRIPTION = "RETURNCODEFREJADESCRIPTION";

	/** Parameter name for the application code */
	public static final String APPLICATION_CODE_PARAM = "applicationCode";

	/** Parameter name for the activation data */
	public static final String ACTIVATION_DATA_PARAM = "activationData";

	/** Parameter name for the authentication code */
	public static final String AUTHENTICATION_CODE_PARAM = "authenticationCode";

	/** Parameter name for the salt */
	public static final String SALT_KEY = "salt";

	/** Parameter name for the application data */
	public static final String APP_DATA_PARAM = "appData";

	/** Property name for the activation data from the response */
	public static final String ACTIVATION_DATA_RESPONSE_KEY = "activationData";

	/** Property name for the seed from the response */
	public static final String SEED_PARAM = "seed";

	/** Property name for the configuration from the response */
	public static final String CONFIGURATION_PARAM = "configuration";


	public static final TokenType DEFAULT_TOKEN_TYPE = TokenType.TOTP;


	/**
	 * Maps an internal error code to the SDK error code.
	 *
	 * @param error The internal error code
	 * @return The SDK error code, 0 for no error
	 */
        public static int errorCodeToResId(int error){
            // Codes -2..-9 map to 3130 plus their magnitude, so -7 gives 3137. -11 gives 3161 and
            // -50 gives 3130. ERR_1 has no case, so it falls to 3131 along with every other
            // unlisted value.
            switch (error) {
                case ERR_NONE: return 0;
            case ERR_2:
                return 3132;
            case ERR_3:
                return 3133;
            case ERR_4:
                return 3134;
            case ERR_5:
                return 3135;
            case ERR_6:
                return 3136;
            case ERR_7:
                return 3137;
            case ERR_8:
                return 3138;
            case ERR_9:
                return 3139;
            case ERR_11:
                return 3161;
            case ERR_GENERIC:
                return 3130;
                default: return 3131;
            }
        }


	/**

	 * Get the string value of the property.

	 *

	 * @param props The Properties object to search for the property in

	 * @param key The key to search for

	 * @return The String value of the property. If the property is not found

	 * returns null.

	 */

	public static String getStringProperty(Properties props, String key) {

		// Returns null for a missing key. Keys absent from props are also looked up in its
		// defaults.
		return props.getProperty(key);

	}



	/**

	 * Concatenates the given strings with the "#" character between them.

	 *

	 * @param strings Strings to be joined with the "#" character.

	 * @return The joined {@link String}, or null if no strings were given

	 */

	public static String joinWithHash(String ... strings) {

	// Only a null array leaves this null. A call with no arguments passes an empty array and
	// returns an empty string.
	StringBuffer result = null;

		if (strings != null) {

			result= new StringBuffer();

			for (int i=0; i<strings.length; i++) {

				if (i>0) {

					result.append(SEPARATOR);

				}

				// A null element is appended as the text "null", so ("a", null, "b") gives
				// "a#null#b".
				result.append(strings[i]);

			}

		}

		return result != null ? result.toString() : null;

	}



	/**
	 * Each call creates a new SHA1PRNG instance and returns 8 fresh bytes. It throws
	 * NoSuchAlgorithmException if no provider offers that algorithm.
	 */
	public static byte[] generateSalt() throws NoSuchAlgorithmException {

		final byte[] salt = new byte[KEY_LENGTH_BYTES];

		final SecureRandom prng = SecureRandom.getInstance(PRNG_ALGORITHM);

		prng.nextBytes(salt);

		return salt;

	}



	/**

	 * Return an integer from a properties object using a key. If the integer is not found or if it can't

	 * be converted to an integer, return INVALID_INT.

	 *

	 * @param props - the Properties object passed in

	 * @param key - the key to use to search for the value in the props

	 * @return Return the integer value if it was found and was an integer. Otherwise return INVALID_INT.

	 */

	public static int getIntProperty(Properties props, String key) {

		int retVal;

		try {

			// A missing key falls back to the text of INVALID_INT, which parses back to -9999.
			// Whitespace around the digits, non-digits and values outside the int range all raise
			// NumberFormatException and end as INVALID_INT too.
			retVal = Integer.parseInt(props.getProperty(key, Integer.toString(INVALID_INT)));

		} catch (NumberFormatException e) {

			retVal = INVALID_INT;

		}

		return retVal;

	}
}
