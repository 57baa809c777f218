/*
 * Request transport that enrolls only through TokenEnroller and synchronizes through
 * TokenSynchronizer, both created once in the constructor from the same config. enroll validates
 * the auth code and pin, Base64-encodes optional app data and returns the new token. sync needs a
 * token and an otpsync value, passes an optional auth code on, and returns the same token with its
 * state updated.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;

public class TokenOperations implements RequestTransport {

	public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(TokenOperations.class);

	public static final String authCodeParam = "authcode";
	public static final String pinParam = "pin";
	public static final String appDataParam = "appdata";
	public static final String serialParam = "serial";
	public static final String otpSyncParam = "otpsync";
	public static final String statusSyncParam = "statussync";

	public TokenEnroller enroller;
	public TokenSynchronizer syncer;

	public TokenOperations(DeviceConfig config) throws InitializationException {
		super();

		this.enroller = new TokenEnroller(config);
		this.syncer = new TokenSynchronizer(config);
	}

	@Override
	public EnrollResponse enroll(OtpRequest in) throws EndpointException {
		EnrollResponse out = new EnrollResponse();

		// validar y obtener datos
		String authCode = in.getProperty(authCodeParam);
		// Whitespace-only values are rejected, as in EnrollService, with subcode 3 for the auth
		// code and 4 for the pin.
		if (!(authCode != null && authCode.trim().length() > 0)) {
			throw new EndpointException(3112, 3, "authcode can not be null or empty");
		}

		String pin = in.getProperty(pinParam);
		if (!(pin != null && pin.trim().length() > 0)) {
			throw new EndpointException(3112, 4, "pin can not be null or empty");
		}

		String appData = in.getProperty(appDataParam);

		if (appData != null) {
			appData = Base64Codec.encodeString(appData);
		}

		log.debug("Calling STS enroller...");

		Token token = enroller.enroll(authCode, pin, appData);
		out.setToken(token);
		return out;
	}

	@Override
	public EnrollResponse sync(OtpRequest in) throws EndpointException {
		EnrollResponse out = new EnrollResponse();

		// validar y obtener datos
		Token token = in.getToken();
		if (token == null) {
			throw new EndpointException(3202, "Missing token.");
		}
		
		String otpSync = in.getProperty(otpSyncParam);

		// Only null is rejected here; an empty otpsync string is passed on to the synchronizer.
		if (otpSync == null) {
			throw new EndpointException(1003, "Missing parameter: " + otpSyncParam);
		}
		
		// May be null; TokenSynchronizer then sends the payload Base64-encoded instead of
		// encrypted and leaves out the auth code hash.
		String authCode = in.getProperty(authCodeParam);

		log.debug("Calling STS syncher...");

		EngineResponse engineStatus = syncer.synchronize(token, otpSync, authCode);
		
		token.setState(engineStatus);
		
		out.setToken(token);
		// synchronize returns only ACTIVE or throws, so a successful response carries
		// statussync=ACTIVE.
		out.setProperty(statusSyncParam, engineStatus.name());
		
		return out;
	}

}
