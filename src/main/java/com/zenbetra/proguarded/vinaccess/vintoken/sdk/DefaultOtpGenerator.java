/*
 * Produces a one-time password for the token carried by a request. generate checks the token and
 * PIN, picks the algorithm through resolveTokenType and confirms that the device id matches the
 * token. It then decrypts the seed with the PIN and device id, advances the token's counter and
 * hands the seed to the OathConfig that the constructor built from the device configuration. The
 * OTP and the token, with its updated counter, come back together in an EnrollResponse. Failures
 * surface as ValidationException, and lower-level exceptions are wrapped in it.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Arrays;

public class DefaultOtpGenerator implements OtpGenerator
{
	/**
	 * Supplies the device id that each generate call checks against the token and uses to decrypt
	 * its seed.
	 */
	public DeviceConfig    deviceConfig;
    /**
     * Built once from deviceConfig; every OTP computed by generate runs through it, with per-token
     * OathOverrides applied inside.
     */
    public OathConfig      generator;
    
    
    public static final Logger LOG = LoggerFactory.getLogger(DefaultOtpGenerator.class);

    //Request parameter keys
    public static final String  PIN_KEY   		               	= "pin";
    public static final String  CHALLENGE_KEY    				= "challenge";
    public static final String  TYPE_KEY 		    			= "type";
	/**
	 * Optional count of time steps to shift forward; absent means 0. It is passed to TOTP and OCRA
	 * only, never to HOTP.
	 */
	public static final String  STEPS_FORWARD_KEY    			= "stepsfwd";

    public DefaultOtpGenerator(DeviceConfig deviceConfig)
    {
    	this.deviceConfig = deviceConfig;
        this.generator = new OathConfig(deviceConfig);
    }

    /**
     * Resolves the type of OTP to generate. A TOTP token generates a challenge-response OTP when a challenge is given.
     */
    public static TokenType resolveTokenType(TokenType currentTokenType, String requestType, String challenge) throws ValidationException
    {
    	// An explicit type must either equal the token's own type or be CHROTP requested on a TOTP
    	// token; a HOTP token asked for TOTP, for example, fails with 1003. CHROTP needs a
    	// challenge in both accepted paths.
    	if (requestType != null)
    	{
    		TokenType 
    			reqTokenType;
	    	reqTokenType = TokenType.fromString(requestType);
	    	if (reqTokenType == currentTokenType)
	    	{
	        	if ((currentTokenType == TokenType.CHROTP) && (challenge == null))
	        	{
	                throw new ValidationException(1003, "Missing parameter: challenge");
	        	}
	        	return currentTokenType;
	    	}
	    	else if ((reqTokenType == TokenType.CHROTP) && (currentTokenType == TokenType.TOTP))
	    	{
	        	if (challenge == null)
	        	{
	                throw new ValidationException(1003, "Missing parameter: challenge");
	        	}
	        	return reqTokenType;
	    	}
            throw new ValidationException(1003, 
					String.format("Generation or token type not allowed. [Ext: %s. Int: %s.]", reqTokenType.name(), currentTokenType.name()));
    	}
    	else
    	{
        	// With no requested type, the challenge decides: a TOTP token with challenge "123456"
        	// becomes CHROTP, while a HOTP token ignores any challenge and stays HOTP.
        	if ((currentTokenType == TokenType.CHROTP) && (challenge == null))
        	{
                throw new ValidationException(1003, "Missing parameter: challenge");
        	}
        	if ((currentTokenType == TokenType.TOTP) && (challenge != null))
        	{
        		return TokenType.CHROTP;
        	}
    	}
    	return currentTokenType;
    }
    
  
	@Override
	public EnrollResponse generate(OtpRequest request) throws ValidationException 
	{
		EnrollResponse response = new EnrollResponse();
		
        // Get Token from the request
        Token token = request.getToken();
        if (token == null)
        {
            throw new ValidationException(2002, "Missing token.");
        }
        
        response.setToken(token);
        
        // Mandatory params
        String pin = request.getProperty(PIN_KEY);
        if (pin == null) 
        {
            throw new ValidationException(1003, "Missing parameter: " + PIN_KEY);
        }
        
        // The challenge may be absent; resolveTokenType decides whether its absence is an error
        // for the resolved type.
        String challenge = request.getProperty(CHALLENGE_KEY);
        
        String  typeString	= (String) request.get(TYPE_KEY);
        TokenType type = resolveTokenType(token.getType(), typeString, challenge);
	    
        
        // Optional params
        Integer stepsFwd = (Integer) request.get(STEPS_FORWARD_KEY);
        // The stored value must be an Integer for the cast above to succeed; a missing value means
        // no shift.
        int stepsForward = (stepsFwd != null ? stepsFwd : 0);
        
        
        LOG.info("Calling OTP Generator for type ["+type+"]");
        LOG.trace("Generating OTP for token: " + token.toString());
        
    	String deviceId;
		try {
			deviceId = deviceConfig.getDeviceId();
		} catch (VinTokenException e) {
			LOG.error("Error getting Device Info [{}]", e.getRc());
			throw new ValidationException(e);
		}
    	
        // The device id is checked here, so a mismatch is rejected with 2013 before the PIN and
        // device id are used to decrypt the seed.
        if(!TokenPropertyUtil.checkUuidCrc(token, deviceId))
        {
        	throw new ValidationException(2013, "The Device Id obtained has different value");
        }
        
        String otp = null;
        try 
        {
        	//Get Token Seed
        	byte[] seed = token.decryptSeedTrimmed(pin, deviceId);
       	
        	//Generate Otp
	    	switch (type) 
	        {
	            case CHROTP:
					{
						LOG.info("Generating OCRA password");
		                // CHROTP and HOTP both advance the stored counter by one before use, so a
		                // token at counter 0 computes its first OTP with counter 1.
		                long	        counter = token.getCounter() + 1;
		                token.setCounter(counter);
						otp = generator.generateOcra(seed, challenge, pin, counter, stepsForward, token.getOathParams());
					}
					break;
	                
	            case TOTP:
					{
						LOG.info("Generating TOTP password");
						// TOTP stores the wall-clock milliseconds as the counter; generateTotp
						// divides that value into time steps.
						long            counter = System.currentTimeMillis();
		                token.setCounter(counter);
						otp = generator.generateTotp(seed, counter, stepsForward, token.getOathParams());
					}
					break;
	                
	            case HOTP:
					{
						LOG.info("Generating HOTP password");
		                long	        counter = token.getCounter() + 1; 
						token.setCounter(counter);
						otp = generator.generateHotp(seed, counter, token.getOathParams());
					}
					break;
	
	            default: 
	            	throw new ValidationException(3301, "Unknown token type: " + token.getType());
	        }
	        
        	//Clear the seed
    		Arrays.fill(seed,(byte) 0);
        }
        catch (RequestTimeoutException e)
        {
        	// Both catch blocks wrap the cause in ValidationException, so the response gets an OTP
        	// only when generation succeeds.
        	LOG.error("Problem generating OTP", e.getRc());
        	throw new ValidationException(e);
        }
        catch (EnrollmentException e)
        {
        	LOG.warn("Problem generating OTP", e);
        	throw new ValidationException(e);
        }
        
        // Set the generated OTP in the response
        response.setOtp(otp);
        
        return response;

	}
	
	
}
