/*
 * Turns raw OATH settings into checked values. Each parse method converts a string and then
 * applies the matching validate method, and crypto names are reduced to one of three canonical
 * HMAC names. Every method returns its input, parsed or normalized, so callers can assign the
 * result directly.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Static checks for OATH parameters. Every failure is an EnrollmentException with code 1003.
 */
public class OathParamValidator 
{
	/**
	 * Matching is case-insensitive. "HmacSHA1", "HMAC-SHA-1", "hmacsha" and "HMAC-SHA" all match,
	 * because the "1" suffix is optional.
	 */
	public static final String SHA1_PATTERN 		= "(?i:^HMAC(\\-)?SHA((\\-)?1)?$)";
	/**
	 * Dashes are optional on both sides of SHA, so "HmacSHA256" and "HMAC-SHA-256" both normalize
	 * to HmacSha256.
	 */
	public static final String SHA256_PATTERN 		= "(?i:^HMAC(\\-)?SHA(\\-)?256$)";
	public static final String SHA512_PATTERN 		= "(?i:^HMAC(\\-)?SHA(\\-)?512$)";

	public static final String HMAC_SHA1 	= "HmacSha1";
	public static final String HMAC_SHA256 = "HmacSha256";
	public static final String HMAC_SHA512 = "HmacSha512";
	
	/**
	 * The bounds are inclusive: 6, 7 and 8 pass, while 5 and 9 fail.
	 */
	public static final int MIN_CODE_DIGITS   = 6;
	public static final int MAX_CODE_DIGITS   = 8;
	
	public static int validateCodeDigits(int digits) throws EnrollmentException
	{
        if (digits < OathParamValidator.MIN_CODE_DIGITS || digits > OathParamValidator.MAX_CODE_DIGITS)
        {
            throw new EnrollmentException(1003, "OTP Code Digits has to be a number between " + OathParamValidator.MIN_CODE_DIGITS + " and " + OathParamValidator.MAX_CODE_DIGITS);
        }
        return digits;
	}
	
	public static long validateTimeStep(long step) throws EnrollmentException
	{
        if (step <= 0) 
        {
            throw new EnrollmentException(1003, "TOTP TimeStep has to be greater than 0");
        }
        return step;
	}
	
	public static long parseTimeStep(String timeStepString) throws EnrollmentException
	{
		long parsedValue;
        try
        {
        	// Long.parseLong rejects null, whitespace and decimals such as "30.5" with
        	// NumberFormatException, which is reported as 1003. "0" parses but then fails
        	// validateTimeStep.
        	parsedValue = Long.parseLong(timeStepString);
        }
        catch (NumberFormatException e)
        {
            throw new EnrollmentException(1003, "Invalid format of TOTP TimeStep value ["+timeStepString+"]. It has to be a number" +
            		"with value greater than 0", e);
        }
        validateTimeStep(parsedValue);
        return parsedValue;
	}
	
	public static long validateInitialTime(long time) throws EnrollmentException
	{
        if (time < 0) 
        {
            throw new EnrollmentException(1003, "TOTP Initial Time has to be 0 or greater");
        }
        return time;
	}
	
	public static long parseInitialTime(String initialTimeString) throws EnrollmentException
	{
		long parsedValue;
        try
        {
        	// Same flow as parseTimeStep, except that zero is accepted and only negative values
        	// fail.
        	parsedValue = Long.parseLong(initialTimeString);
        }
        catch (NumberFormatException e)
        {
            throw new EnrollmentException(1003, "Invalid format of TOTP InitialTime value ["+initialTimeString+"]. It has to be a number" +
            		"with value 0 or greater", e);
        }
        validateInitialTime(parsedValue);
        return parsedValue;
	}
	
	public static int parseCodeDigits(String codeDigitsString) throws EnrollmentException
	{
        int	parsedValue;
        try
        {
        	parsedValue = Integer.parseInt(codeDigitsString);
        }
        catch (NumberFormatException e)
        {
            throw new EnrollmentException(1003, "Invalid format of OTP CodeDigits value ["+codeDigitsString+"]. It has to be a number between " + 
            		OathParamValidator.MIN_CODE_DIGITS + " and " + OathParamValidator.MAX_CODE_DIGITS, e);
        }
        validateCodeDigits(parsedValue);
        return parsedValue;
	}

	public static String validateCrypto(String crypto) throws EnrollmentException
	{
        if (crypto == null) 
        {
            throw new EnrollmentException(1003, "Param TOTP Algorithm cannot be null");
        }

        // Surrounding whitespace is removed before matching, so " hmac-sha-256 " normalizes to
        // HmacSha256.
        return normalizeCrypto(crypto.trim());
	}
	
	public static String validateOcraSuite(String ocraSuiteString) throws EnrollmentException
	{
        // Acceptance rests entirely on OcraSuite.validateSuite; the string is returned exactly as
        // given, not normalized.
        OcraSuite.validateSuite(ocraSuiteString);
        return ocraSuiteString;
	}

	/**
	 * After verifying the param is a correct HmacSha format value the method maps it to its canonical name
	 * @param crypto the algorithm name to check
	 * @return checked value
	 * @throws EnrollmentException
	 */
	public static String normalizeCrypto(String crypto) throws EnrollmentException
	{
		String validatedCrypto;

		// The patterns are tried in order, but they cannot overlap, because each one requires its
		// own digest suffix to end the string.
		if (crypto.trim().matches(SHA1_PATTERN))
        {
			validatedCrypto = HMAC_SHA1;
        }
		else if (crypto.trim().matches(SHA256_PATTERN))
        {
			validatedCrypto = HMAC_SHA256;
        }
		else if (crypto.trim().matches(SHA512_PATTERN))
        {
			validatedCrypto = HMAC_SHA512;
        }
		else
		{
            throw new EnrollmentException(1003, String.format("Invalid TOTP Crypto Algorithm [%s]. Use <%s>,<%s>,<%s> instead", 
            		crypto, HMAC_SHA1, HMAC_SHA256, HMAC_SHA512));			
		}
		return validatedCrypto;
	}
}
