/*
 * Performs enrollment for modes R2 and R3. The constructor reads crypto settings, service
 * settings, the default token description, and every config entry whose key matches certPattern
 * into a certificate map. enroll runs in a fixed order: parse the auth code, build and initialize
 * a SecurityContextBuilder, send the mode-specific request over SslHttpRequest, reject HTTP
 * errors, decrypt the returned seed with the context's RSA private key, and wrap the resulting
 * Token with the response headers. Lower-level exceptions are mapped to EndpointException or
 * EndpointListException codes.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class TokenEnroller2 {
	public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(TokenEnroller2.class);

	public CryptoSettings crypto;
	public ServiceConfig keyService;
	public Map<String, String> certificates;
	public DeviceConfig config;
	public String defaultDesc;

	/**
	 * Matches keys that end in "cert" plus one or more digits, for example a key ending in cert1
	 * or cert12; the whole key, not just the digits, is stored in the map.
	 */
	public static final String certPattern = "^com.grupobbva.ks.js.servicio.cert(\\d+)$";

	public TokenEnroller2(DeviceConfig config) {
		this.config = config;
		crypto = new CryptoSettings(config);
		keyService = new ServiceConfig(config);
		loadCertificates(config);
		defaultDesc = config.getProperty("com.grupobbva.ks.js.servicio.defaultdesc", "Acme Token");

	}

	private BaseRecord createRequest(SecurityContextBuilder securityContext, EnrollParams enrollParams, AuthCodeInfo authcodeInfo, Mode mode) {
		BaseRecord out;
		// R2 sends a TypedRecord that also carries the app id. Every other mode sends an
		// R3EnrollmentRequest without it, which means R3 when called from EnrollService.
		if (mode == Mode.R2) { out = new TypedRecord(securityContext.getEnc256(), securityContext.getSalt(), keyService.getAppId(), enrollParams.getDeviceId(), enrollParams.getSerial(), authcodeInfo.getDigestHex(), enrollParams.getAppData()); }
		else { out = new R3EnrollmentRequest(securityContext.getEnc256(), securityContext.getSalt(), enrollParams.getDeviceId(), enrollParams.getSerial(), authcodeInfo.getDigestHex(), enrollParams.getAppData()); }
		return out;
	}

	private void loadCertificates(DeviceConfig config) {
		this.certificates = new HashMap<String, String>();
		Enumeration<Object> keys = config.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (key.matches(certPattern)) {
				if(certificates.containsKey(key)) log.warn("Duplicate certificate entry: {}", key);
				else certificates.put(key, config.getProperty(key));
			}
		}
	}

	public EnrollResult2 enroll(EnrollParams enrollParams, Mode mode)  throws EndpointException{
		try {
			AuthCodeInfo authcodeInfo = new AuthCodeInfo(enrollParams.getAuthCode());
			// Only a valid code is applied to the service settings. computeDigest runs either way,
			// and it runs before initialize, whose buildEnc256 reads getDigestBase64 from this
			// same object.
			if(authcodeInfo.isValid()) keyService.applyAuthCode(authcodeInfo);
			authcodeInfo.computeDigest();
	
			SecurityContextBuilder securityContext = new SecurityContextBuilder(authcodeInfo, keyService, crypto);
			securityContext.initialize();

			log.trace(keyService.getCertMap().getConnectionSettings());
			SslHttpRequest sslRequest = new SslHttpRequest(keyService.getCertMap(), certificates);
			BaseRecord request = createRequest(securityContext, enrollParams, authcodeInfo, mode);
			
			EnrollResult enrollResult = new StsEnrollClient(request, enrollParams.getHeaders(), mode).enroll(keyService.getEndpoints(), sslRequest);

			EnrollStatus enrollStatus = new EnrollStatus(enrollResult);
			// An HTTP error ends here with the error code and message from EnrollStatus; only
			// non-error results go on to build a session.
			if(enrollResult.isHttpError()){
				throw new EndpointListException( enrollStatus.getErrorCode(), enrollStatus.getMessage());
			}
			ActivationSession activationSession = enrollStatus.buildSession();

			int uuidType = config.getDeviceState();
			String deviceId = config.getDeviceId();
		
			
			//decripta la seed
			String seed = activationSession.decryptSeed(securityContext.getPrivateKey());
			// The creation time is the current time in milliseconds, the pin comes from the
			// request, and the description is defaultDesc from config.
			Token token = new Token(activationSession.getTokenConfig().getTokenType(),
					activationSession.getActivation().getToken(),
					defaultDesc,
					seed,
					enrollParams.getPin(),
					deviceId,
					keyService.getAppId(),
					System.currentTimeMillis(),
					0L,
					0L,
					activationSession.getTokenConfig().isPinEnabled(),
					activationSession.getTokenConfig().isOfflineEnabled(),
					activationSession.getTokenConfig().getTokenParams(),
					activationSession.getActivation().toProperties()
					);
			// The device state read from config is stored on the token as its uuid type.
			TokenPropertyUtil.setUuidType(token, uuidType);
			return new EnrollResult2(token, enrollResult.getHeaders());
		}catch(SslContextException scex) {
			throw new EndpointListException(3121, "Error initiating Security Context: " + scex.getMessage(), scex);
		} catch (RequestTimeoutException rtex) {
			// Timeouts keep the exception's extended return code as the subcode under 3151.
			throw new EndpointListException( 3151, rtex.getExtRc(), rtex.getMessage(), rtex);
		}catch(ConnectionTimeoutException ctex) {
			throw new EndpointListException(ctex);
		}catch (VinTokenGeneralException vex){
			log.error("Error getting Device Info [{}]", vex.getRc());
			throw new EndpointException(vex);
		}
	}

}
