/*
 * Holds OATH algorithm settings and turns a decrypted seed plus a counter into an OTP for TOTP,
 * HOTP or OCRA. The constructor loads each setting from the given properties, falling back to the
 * DEFAULT_ constants, and copies the TOTP and OCRA settings into ConfigHolder.properties. Each
 * generate method first resolves its settings through the private resolve methods, then formats
 * its inputs and delegates: TOTP goes to HotpCalculator2, HOTP to HotpCalculator.hotp and OCRA to
 * OcraCalculator.compute. For OCRA, formatQuestion, ocraTimeCounter and digestWithSuite prepare
 * the question, time and PIN inputs. These static helpers keep no state between calls.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * OATH settings read from properties, falling back to the defaults below. Each generate method
 * lets a non-null value in the token's OathOverrides override the matching setting.
 */
public class OathConfig
{
	//OATH Params
    public static final String KEY_OCRA_SUITE                  = "com.zenbetra.vinaccess.vintoken.cfg.oath.ocra.OcraSuite";
	public static final String KEY_SESSION_INFO                = "com.zenbetra.vinaccess.vintoken.cfg.oath.ocra.SessionInfo";
	public static final String KEY_TOTP_CODE_DIGITS            = "com.zenbetra.vinaccess.vintoken.cfg.oath.totp.CodeDigits";
	public static final String KEY_TOTP_TIME_INCREMENT         = "com.zenbetra.vinaccess.vintoken.cfg.oath.totp.TimeIncrement";
	public static final String KEY_TOTP_INITIAL_TIME           = "com.zenbetra.vinaccess.vintoken.cfg.oath.totp.InitialTime";
	public static final String KEY_TOTP_CRYPTO                 = "com.zenbetra.vinaccess.vintoken.cfg.oath.totp.Crypto";
	public static final String KEY_HOTP_CODE_DIGITS            = "com.zenbetra.vinaccess.vintoken.cfg.oath.hotp.CodeDigits";
	public static final String KEY_HOTP_ADD_CHECKSUM           = "com.zenbetra.vinaccess.vintoken.cfg.oath.hotp.AddChecksum";
	public static final String KEY_HOTP_TRUNCATION_OFFSET      = "com.zenbetra.vinaccess.vintoken.cfg.oath.hotp.TruncationOffset";
	
	public static final String DEFAULT_OCRA_SUITE              = "OCRA-1:HOTP-SHA256-6:QN08-T30S";
    public static final String DEFAULT_SESSION_INFO            = "";
    
    public static final int DEFAULT_TOTP_CODE_DIGITS        	= 6;
    /**
     * In seconds. generateTotp divides its millisecond counter by 1000 before applying the step,
     * and it treats the initial time as seconds as well.
     */
    public static final long DEFAULT_TOTP_TIME_STEP        	= 30;
    public static final long DEFAULT_TOTP_INITIAL_TIME      	= 0;
    public static final String DEFAULT_TOTP_CRYPTO         	= "HmacSHA256";
    
    public static final int DEFAULT_HOTP_CODE_DIGITS        	= 6;
	public static final boolean DEFAULT_HOTP_ADD_CHECKSUM		= false;
	/**
	 * A negative offset makes HotpCalculator.hotp use dynamic truncation from the low four bits of
	 * the last MAC byte. Any offset at or beyond the MAC length minus 4 is handled the same way.
	 */
	public static final int DEFAULT_HOTP_TRUNCATION_OFFSET		= -1;
	
    public static final Logger LOG = LoggerFactory.getLogger(OathConfig.class);
	
	/**
	 * These fields are the fallback values used whenever a token's OathOverrides leaves the
	 * matching value null.
	 */
	public long totpTimeStep;
	public long totpInitialTime;
	public int totpCodeDigits;
	public String totpCrypto;
	
	public int hotpCodeDigits;
	public boolean hotpAddChecksum;
	public int hotpTruncationOffset;
	
	public String ocraSuite;
	public String ocraSessionInfo;
	
	public OathConfig(TypedProperties config)
	{
		ocraSuite 		 	= config.getProperty(KEY_OCRA_SUITE, DEFAULT_OCRA_SUITE);
		ocraSessionInfo 	= config.getProperty(KEY_SESSION_INFO, DEFAULT_SESSION_INFO);
		totpCodeDigits   	= config.getInt(KEY_TOTP_CODE_DIGITS, DEFAULT_TOTP_CODE_DIGITS);
		totpTimeStep   	 	= config.getLong(KEY_TOTP_TIME_INCREMENT, DEFAULT_TOTP_TIME_STEP);
		totpInitialTime 	= config.getLong(KEY_TOTP_INITIAL_TIME, DEFAULT_TOTP_INITIAL_TIME);
		totpCrypto 		 	= config.getProperty(KEY_TOTP_CRYPTO, DEFAULT_TOTP_CRYPTO);
		
		hotpCodeDigits   	= config.getInt(KEY_HOTP_CODE_DIGITS, DEFAULT_HOTP_CODE_DIGITS);
		hotpAddChecksum   	= config.getBoolean(KEY_HOTP_ADD_CHECKSUM, DEFAULT_HOTP_ADD_CHECKSUM);
		hotpTruncationOffset   	= config.getInt(KEY_HOTP_TRUNCATION_OFFSET, DEFAULT_HOTP_TRUNCATION_OFFSET);
		
		// Only the TOTP and OCRA settings are published; the three HOTP settings stay in this
		// object alone.
		publishSettings();
		
		LOG.trace("OATH Parameters loaded:");
		LOG.trace("OcraSuite: ["+ocraSuite+"]");
		LOG.trace("OcraSessionInfo: ["+ocraSessionInfo+"]");
		LOG.trace("TotpCodeDigits: ["+totpCodeDigits+"]");
		LOG.trace("TotpTimeStep: ["+totpTimeStep+"]");
		LOG.trace("TotpInitialTime: ["+totpInitialTime+"]");
		LOG.trace("TotpCrypto: ["+totpCrypto+"]");
		LOG.trace("HotpCodeDigits: ["+hotpCodeDigits+"]");
		LOG.trace("HotpAddChecksum: ["+hotpAddChecksum+"]");
		LOG.trace("HotpTruncationOffset: ["+hotpTruncationOffset+"]");
	}
	
    static public String formatQuestion(OcraSuite os, String question) throws EnrollmentException
    {
        // The suite must define a question type and a positive question length. The question
        // itself must be non-null for the three checked types, because matches is called on it.
        if (os == null || os.getQuestionType() == null || os.getQuestionLength() <= 0)
        {
        	throw new EnrollmentException(3301, "Null or not loaded OcraSuite params");
        }

        String result = "";
        switch (os.getQuestionType())
        {
            case NUMERIC:
                if (!question.matches("^\\d+$"))
                {
                    throw new EnrollmentException(3301, "The question can only contain numbers [0-9]");
                }
                // The decimal digits are read as one big integer and re-encoded as upper-case hex,
                // so "1234" becomes "4D2". Leading zeros are lost: "0012" becomes "C".
                result = new String(new BigInteger(question, 10).toString(16));
                result = result.toUpperCase();
                break;
            case ALPHANUMERIC:
                if (!question.matches("^[0-9a-zA-Z]+$"))
                {
                    throw new EnrollmentException(3301, "The question can only contain alphanumeric chars [a-z/A-Z/0-9]");
                }
                // The string's bytes in the platform default charset are hex-encoded by
                // CodecUtils.toHex and then upper-cased.
                result = CodecUtils.toHex(question.getBytes());
                result = result.toUpperCase();
                break;
            case HEXADECIMAL:
                if (!question.matches("^[0-9a-fA-F]+$"))
                {
                    throw new EnrollmentException(3301, "The question can only contain hexadecimal chars [a-f/A-F/0-9]");
                }
                // Hex input is passed through unchanged, including its letter case.
                result = question;
                break;
            // Any other question type yields an empty string rather than an error.
            default:
                break;
        }
        return result;
    }

    static public String ocraTimeCounter(OcraSuite os, int stepsForward)
    {
        long result = 0;
        String hexResult = "";

        // Returns an empty string unless the suite defines a positive timestamp step together with
        // a unit.
        if (os != null && os.getTimestampValue() > 0 && os.getTimestampUnit() != null)
        {
            long value, inc;

            // The step length and the forward shift are both converted to milliseconds so they can
            // be added to currentTimeMillis.
            value = TimeUnit.MILLISECONDS.convert(os.getTimestampValue(), os.getTimestampUnit());
        	inc = TimeUnit.MILLISECONDS.convert(os.getTimestampValue() * stepsForward, os.getTimestampUnit());
        	
            // With a 30-second step, stepsForward 1 and a current time of 1,000,000,000 ms: value
            // is 30000 and inc is 30000, so (1,000,030,000) / 30000 = 33334, which gives "8236" in
            // lower-case hex without padding.
            result = (System.currentTimeMillis() + inc) / value;
            hexResult = Long.toHexString(result);
        }
        return hexResult;
    }

    static public String digestWithSuite(OcraSuite os, String value) throws NoSuchAlgorithmException
    {
    	MessageDigest md;
        // The suite's hash name is used as a MessageDigest algorithm, with SHA-1 as the fallback.
        // An unknown name throws NoSuchAlgorithmException, which generateOcra wraps with code
        // 3301.
        if (os != null && os.getHashFunction() != null)
        {
            md = MessageDigest.getInstance(os.getHashFunction());
        }
        else
        {
            md = MessageDigest.getInstance("SHA-1");	//The default is SHA-1
        }
        // The digest is taken over the string's bytes in the platform default charset and returned
        // hex-encoded through CodecUtils.toHex.
        byte[] baValue = value.getBytes();
        byte[] result = md.digest(baValue);
        return CodecUtils.toHex(result);
    }
    
    /**
     * Stores the loaded OATH parameters in the shared configuration.
     */
    private void publishSettings()
    {
    	ConfigHolder.properties.setLong("OTPLAPSE", totpTimeStep);
    	ConfigHolder.properties.setLong("OTPTIME", totpInitialTime);
    	ConfigHolder.properties.setInt("OTPLENGTH", totpCodeDigits);
    	ConfigHolder.properties.setProperty("OTPALGORITHM", totpCrypto);
    	ConfigHolder.properties.setProperty("OCRASUITE", ocraSuite);
    	ConfigHolder.properties.setProperty("OCRASESSIONINFO", ocraSessionInfo);
    }

    /**
     * TotpTimeStep value precedence: OathOverrides, then the configured value
     */
    private long resolveTotpTimeStep(final OathOverrides params)
    {
    	long timeStep;

    	// A null OathOverrides object and a null field both fall back to the configured value; a
    	// non-null boxed override is unboxed. Every resolve method below follows this same
    	// pattern.
    	if (params == null || params.getTotpTimeStep() == null)
		{
    		timeStep = totpTimeStep;
		}
    	else
    	{
    		timeStep = params.getTotpTimeStep();
		}
    	return timeStep;
    }
    
    /**
     * TotpInitialTime value precedence: OathOverrides, then the configured value
     */
    private long resolveInitialTime(final OathOverrides params)
    {
    	long initialTime;

    	if (params == null || params.getTotpInitialTime() == null)
		{
    		initialTime = totpInitialTime;
		}
    	else
    	{
    		initialTime = params.getTotpInitialTime();
		}
    	return initialTime;
    }
    
    /**
     * TotpCodeDigits value precedence: OathOverrides, then the configured value
     */
    private int resolveCodeDigits(final OathOverrides params)
    {
    	int codeDigits;

    	if (params == null || params.getTotpCodeDigits() == null)
		{
    		codeDigits = totpCodeDigits;
		}
    	else
    	{
    		codeDigits = params.getTotpCodeDigits();
		}
    	return codeDigits;
    }
    
    /**
     * TotpCrypto value precedence: OathOverrides, then the configured value
     */
    private String resolveCrypto(final OathOverrides params)
    {
    	String crypto;

    	if (params == null || params.getTotpCrypto() == null)
		{
    		crypto = totpCrypto;
		}
    	else
    	{
    		crypto = params.getTotpCrypto();
		}
    	return crypto;
    }
    
    /**
     * HotpCodeDigits value precedence: OathOverrides, then the configured value
     */
    private int resolveHotpCodeDigits(final OathOverrides params)
    {
    	int codeDigits;

    	if (params == null || params.getHotpCodeDigits() == null)
		{
    		codeDigits = hotpCodeDigits;
		}
    	else
    	{
    		codeDigits = params.getHotpCodeDigits();
		}
    	return codeDigits;
    }
    
    /**
     * HotpAddChecksum value precedence: OathOverrides, then the configured value
     */
    private boolean resolveAddChecksum(final OathOverrides params)
    {
    	boolean addChecksum;

    	if (params == null || params.getHotpAddChecksum() == null)
		{
    		addChecksum = hotpAddChecksum;
		}
    	else
    	{
    		addChecksum = params.getHotpAddChecksum();
		}
    	return addChecksum;
    }
    
    /**
     * HotpTruncationOffset value precedence: OathOverrides, then the configured value
     */
    private int resolveTruncationOffset(final OathOverrides params)
    {
    	int truncationOffset;

    	if (params == null || params.getHotpTruncationOffset() == null)
		{
    		truncationOffset = hotpTruncationOffset;
		}
    	else
    	{
    		truncationOffset = params.getHotpTruncationOffset();
		}
    	return truncationOffset;
    }
    
    /**
     * OcraSuite value precedence: OathOverrides, then the configured value
     */
    private String resolveOcraSuite(final OathOverrides params)
    {
    	String suite;

    	if (params == null || params.getOcraSuite() == null)
		{
    		suite = ocraSuite;
		}
    	else
    	{
    		suite = params.getOcraSuite();
		}
    	return suite;
    }
    
    /**
     * OcraSessionInfo value precedence: OathOverrides, then the configured value
     */
    private String resolveSessionInfo(final OathOverrides params)
    {
    	String session;

    	if (params == null || params.getSessionInfo() == null)
		{
    		session = ocraSessionInfo;
		}
    	else
    	{
    		session = params.getSessionInfo();
		}
    	return session;
    }

    /**
     * TOTP calculation
     * step = (counter / 1000 + stepsForward * timeStep - initialTime) / timeStep
	 * @param seed
	 * @param counter current time in millis
	 * @param stepsForward forward time steps, used to check token coherence
	 * @param params OATH parameters of the token
	 * @return OTP
	 */
    public String generateTotp(byte[] seed, long counter, int stepsForward, OathOverrides params)
    {
        String hexString = "";
        String codeNumbers;
        
		// Settings are resolved on each call, so tokens with different overrides can share one
		// OathConfig.
		long timeStep       = resolveTotpTimeStep(params);
		long initialTime    = resolveInitialTime(params);
		int codeDigits    	= resolveCodeDigits(params);
		String crypto    	= resolveCrypto(params);

        LOG.trace("Generating TOTP with following OATH Parameters:");
        LOG.trace("TotpCodeDigits: ["+codeDigits+"]");
        LOG.trace("TotpTimeStep: ["+timeStep+"]");
        LOG.trace("TotpInitialTime: ["+initialTime+"]");
        LOG.trace("TotpCrypto: ["+crypto+"]");
        
        // Time step counter derived from the time in millis
        long hotpCounter = (((counter / 1000) + (stepsForward * timeStep)) - initialTime) / timeStep;
        // The step count goes to HotpCalculator2.computeOtp as unpadded lower-case hex, the digit
        // count as a decimal string and the seed as hex.
        hexString = Long.toHexString(hotpCounter);
	    codeNumbers = Integer.toString(codeDigits);
	    
		hexString = HotpCalculator2.computeOtp(CodecUtils.toHex(seed), hexString, codeNumbers, crypto);
        
        return hexString;
    }
    
    /**
     * @param seed key of the token
     * @param counter The stored counter value
     * @param params OATH parameters of the token
     * @return OTP
     * @throws EnrollmentException 
     */
	public String generateHotp(byte[] seed, long counter, final OathOverrides params) throws EnrollmentException
	{
        String result;
        
		// Only the HOTP settings apply here. HotpCalculator.hotp always uses HMAC-SHA1 and indexes
		// POWERS_OF_TEN with codeDigits, so codeDigits must lie between 0 and 8. With addChecksum
		// set, one Luhn digit is appended, so 6 digits give a 7-character OTP.
		int codeDigits    		= resolveHotpCodeDigits(params);
		boolean addChecksum    	= resolveAddChecksum(params);
		int truncationOffset    = resolveTruncationOffset(params);
		
        LOG.trace("Generating TOTP with following OATH Parameters:");
        LOG.trace("HotpCodeDigits: ["+codeDigits+"]");
        LOG.trace("HotpAddChecksum: ["+addChecksum+"]");
        LOG.trace("HotpTruncationOffset: ["+truncationOffset+"]");
        
		try {
			// Only GeneralSecurityException, such as an invalid key or a missing HMAC provider, is
			// converted here, and it is rewrapped with code 3301.
			result = HotpCalculator.hotp(seed, counter, codeDigits, addChecksum, truncationOffset);
		} catch (GeneralSecurityException e) {
			throw new EnrollmentException(3301, e);
		}
		return result;
	}
	
	/**
	 * OCRA algorithm implementation through the OcraCalculator class
	 * @param seed
	 * @param challenge
	 * @param pin
	 * @param counter the token counter
	 * @param stepsForward forward time steps, used to check token coherence
	 * @param params OATH parameters of the token
	 * @return OTP
	 * @throws EnrollmentException 
	 */
    public String generateOcra(byte[] seed, String challenge, String pin, long counter, int stepsForward, OathOverrides params) throws EnrollmentException
    {
        String result ="";
        
		// An override suite is parsed into the OcraSuite below. It therefore changes the question
		// format, the time counter and the PIN hash, not just the suite string passed to the
		// calculator.
		String suite    		= resolveOcraSuite(params);
		String sessionInfo    	= resolveSessionInfo(params);

		//Print config params
		LOG.trace("Generating OCRA with following OATH Parameters:");
		LOG.trace("OcraSuite: ["+suite+"]");
	    LOG.trace("OcraSessionInfo: ["+sessionInfo+"]");
		
	    OcraSuite os = new OcraSuite(suite);
		
		try
        {
            // The counter from DefaultOtpGenerator is hex-encoded without padding, so 10 becomes
            // "a".
            String hexCounter = Long.toHexString(counter);
            String timeCounter = ocraTimeCounter(os, stepsForward);
            String hexSeed = CodecUtils.toHex(seed);
            // Arguments are evaluated left to right, so a malformed challenge makes formatQuestion
            // throw its own EnrollmentException before the PIN is hashed. Only
            // GeneralSecurityException, such as an unknown hash name in digestWithSuite, is
            // rewrapped with code 3301.
            result = OcraCalculator.compute(
            								suite,
	                						hexSeed,
	                						hexCounter,
	                						formatQuestion(os, challenge),
	                						digestWithSuite(os, pin),
	                						CodecUtils.toHex(sessionInfo.getBytes()),
	                						timeCounter);
        }
        catch (GeneralSecurityException e)
        {
            throw new EnrollmentException(3301, e);
        }
		return result;
    }


}
