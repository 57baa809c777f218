/*
 * Runs the three token operations (enroll, OTP generation and sync) as a build, send and parse
 * pipeline. Subclasses supply the request builders and the connectivity checks. Enroll and sync
 * send their requests through transport, and OTP generation sends through otpTransport. Each parse
 * step takes the Token from the response and writes it back to tokenStore before returning. The
 * operations dereference these public fields directly, so the fields must be set before any
 * operation runs.
 */
package com.zenbetra.vinaccess.vintoken.sdk.engine;

import com.zenbetra.proguarded.vinaccess.vintoken.sdk.ConnectionException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.EnrollResponse;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.OtpGenerator;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.OtpRequest;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.RequestTransport;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenConfigurationException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStorageException;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.TokenStore2;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.Token;
import com.zenbetra.proguarded.vinaccess.vintoken.sdk.EngineResponse;
import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class STCore {

	// Base logger
	public static final Logger LOG = LoggerFactory.getLogger(STCore.class);
	
	public static final int DEFAULT_MODE = 1;

    /**
     * Length that picks the connectivity check in enroll: a 10-character authcode is checked
     * through its first two characters, and any other length gets a plain network check.
     */
    public static final int AUTHCODE_LENGTH = 10;
	
	public DeviceConfig deviceConfig;
	/**
	 * Receives the token as a new entry after enroll and as an update after OTP generation and
	 * sync.
	 */
	public TokenStore2 tokenStore;
	public RequestTransport transport;
	/**
	 * Used only by generateOtp; enroll and sync go through transport instead.
	 */
	public OtpGenerator otpTransport;
	
	
	public abstract void initialize(DeviceConfig config) throws InitializationException;
	
	public abstract OtpRequest buildEnrollRequest(Object... args) 
			throws TokenConfigurationException;
	/**
	 * Saves the response token before building the public view, so a storage failure propagates
	 * and no TokenPub is returned.
	 */
	public TokenPub parseEnrollResponse (EnrollResponse response)
			throws TokenStorageException {
		Token t = response.getToken();
		tokenStore.saveToken(t);
        return t.toTokenPub();
	}
	
	
	public abstract OtpRequest buildOtpRequest(Object... args) 
			throws TokenConfigurationException;
	/**
	 * Stamps the token as last used and persists it before returning the OTP, so a storage failure
	 * means the caller gets no OTP.
	 */
	public String parseOtpResponse (EnrollResponse response) 
			throws TokenStorageException {
		Token t = response.getToken();
		t.updateLastUsed();
		tokenStore.updateToken(t);
		return response.getOtp();
	}
	
	public abstract OtpRequest buildSyncRequest(Object... args) 
			throws TokenConfigurationException;
	/**
	 * Stamps the token as last synced, persists it, then returns the token's own state as the
	 * engine response.
	 */
	public EngineResponse parseSyncResponse (EnrollResponse response)
			throws TokenConfigurationException, TokenStorageException {
		Token t = response.getToken();
		t.updateLastSynced();
		tokenStore.updateToken(t);
		return t.getState();
	}
	
	public abstract OtpRequest buildRequest(String serviceTag, String payload) throws TokenConfigurationException;
	
	public OtpGenerator getOtpTransport() {
		return this.otpTransport;
	}
	
	public abstract boolean isConnected() throws ConnectionException;
	public abstract boolean isConnectedVia(String authcode) throws ConnectionException;
	
	public abstract TokenPub registerToken(String authcode, String username)
			throws TokenConfigurationException, TokenStorageException;
	
	/**
	 * Validates only the first argument as an authcode but passes the whole argument array to
	 * buildEnrollRequest, so subclasses may read further arguments.
	 */
	public TokenPub enroll (Object... args) throws TokenConfigurationException, ConnectionException, TokenStorageException {
    	LOG.info("Checking network connectivity...");
		long inetInit = System.currentTimeMillis();
        // All checks use rc 3112. A null or empty array gives extRc 1, a non-String first argument gives
        // extRc 2 and a blank authcode gives extRc 3.
        if (args == null || args.length == 0)
            throw new TokenConfigurationException(3112, 1, "Invalid parameters");
        else if (!(args[0] instanceof String))
           throw new TokenConfigurationException(3112, 2, "Invalid authcode. Must be String object.");

        String authcode = (String) args[0];
        
        // Trimming rejects whitespace-only codes: "   " has a trimmed length of 0 and fails with
        // extRc 3.
        if (authcode == null || authcode.trim().length() <= 0)
            throw new TokenConfigurationException(3112, 3, "Invalid authcode. Could not be null or empty.");

        boolean connected;

        // For example, "AB12345678" has length 10, so only "AB" is passed to isConnectedVia;
        // "AB123" uses isConnected instead.
        if (authcode.length() == AUTHCODE_LENGTH) {
            connected = isConnectedVia(authcode.substring(0,2));
        } else {
            // Other authcode lengths: check network connection only
            connected = isConnected();
        }
        
		// Times only the connectivity check, not the request round trip.
		long inetExec = System.currentTimeMillis() - inetInit;
    	LOG.debug("Time checking inet connection: " + inetExec + " milisecond/s");        
        // Failing here with rc 3111 happens before any request is built, so nothing is sent or
        // stored.
        if (!connected)
        {
        	LOG.error("Network connection check error: The device has not active WIFI/Data connection.");
        	throw new ConnectionException(3111, "Network connection check error: The device has not active WIFI/Data connection.");
        }
        
        LOG.info("Connectivity check passed.");

        LOG.debug("Building enroll request...");
        OtpRequest request = buildEnrollRequest(args);
        EnrollResponse rs = transport.enroll(request);
        
        LOG.debug("Processing enroll response...");
        TokenPub tokenPub = parseEnrollResponse(rs);
        
        return tokenPub;
	}
	
	/**
	 * No connectivity check is made and the arguments are not validated here; any checking is left
	 * to buildOtpRequest.
	 */
	public String generateOtp (Object... args) throws TokenConfigurationException, TokenStorageException {
		LOG.debug("Building OTP request...");
		OtpRequest otpRequest = buildOtpRequest(args);
		EnrollResponse rs = otpTransport.generate(otpRequest);
		
		LOG.debug("Processing OTP response...");
		String otp = parseOtpResponse(rs);
		
		return otp;
	}
	
	public EngineResponse sync (Object... args) throws TokenConfigurationException, ConnectionException, TokenStorageException{
    	LOG.info("Checking network connectivity...");
        // Always uses the plain check, whatever the arguments; a failure gives rc 3204, unlike
        // enroll's 3111.
        if (!isConnected())
        {
        	LOG.error("Network connection check error: ");
        	throw new ConnectionException(3204, "Network connection check error.");
        }
        
        LOG.info("Connectivity check passed.");

        LOG.debug("Building sync request...");
        OtpRequest request = buildSyncRequest(args);
		EnrollResponse rs = transport.sync(request);
		
        LOG.debug("Processing sync response...");
		EngineResponse engineResponse = parseSyncResponse(rs);
		
		return engineResponse;
	}
}
