/*
 * Runs one v1 enrollment. The authcode sets up the key service and a security context. An STS
 * client then sends the app id, the authcode digest, the salt and the encrypted activation data to
 * the configured endpoints, and the reply is unpacked into a Token holding the decrypted seed. The
 * constructor reads DeviceConfig once for crypto and service settings, every property whose key
 * matches CERT_PATTERN, and the default description. Checked failures are rethrown as
 * EndpointException or EndpointListException.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * The v1 enroller: sends the enroll request over SOAP (StsEnroller) or REST (StsEnrollResponse), as
 * Mode.resolve says, then decrypts the seed and builds the token.
 */
public class TokenEnroller {
	public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(TokenEnroller.class);

	public CryptoSettings crypto;
	public ServiceConfig keyService;
	public Map<String, String> certificates;
	public DeviceConfig config;
	public String defaultDesc;

	public TokenEnroller(DeviceConfig config) {
		this.config = config;
		crypto = new CryptoSettings(config);
		keyService = new ServiceConfig(config);
		certificates = new HashMap<String, String>();
		Enumeration<Object> keys = config.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (key.matches(SdkUtils.CERT_PATTERN)) certificates.put(key, config.getProperty(key));
		}
		// Used as the description of every token this enroller creates.
		defaultDesc = config.getProperty(SdkUtils.DEFAULT_DESCRIPTION_KEY, "Acme Token");
	}

	public Token enroll(String authCode, String pin, String appData) throws EndpointException {
		try {
			AuthCodeInfo authcodeInfo = new AuthCodeInfo(authCode);
			// 7 is kept when the authcode is invalid or its prefix has no CERTMAP entry.
			int certFlags = 7;
			if (authcodeInfo.isValid()) {
				keyService.applyAuthCode(authcodeInfo);
				certFlags = config.getInt(String.format(ServiceConfig.CERTMAP_FORMAT_KEY, authcodeInfo.getPrefix()), 7);
			}
			// The digest is computed for invalid authcodes too, and it is what the STS receives,
			// not the authcode itself.
			authcodeInfo.computeDigest();

			SecurityContextBuilder securityContext = new SecurityContextBuilder(authcodeInfo, keyService, crypto);
			securityContext.initialize();

			Mode mode = Mode.resolve(config, authCode);
			// Only REST selects StsEnrollResponse; SOAP, R2, R3, and the null that Mode.resolve
			// returns for an unknown mode name, all use StsEnroller.
			StsResponse sts = mode == Mode.REST ? new StsEnrollResponse(config) : new StsEnroller(config);
			sts.setApplicationCode(keyService.getAppId());
			sts.setAuthenticationCode(authcodeInfo.getDigestHex());
			sts.setSalt(securityContext.getSalt());
			sts.setRequestActivationData(securityContext.getEnc256());
			sts.setAppData(appData);

			log.debug("Calling STS enroll [" + mode + "]...");
			if (!sts.enroll(certificates, certFlags, keyService.getEndpoints())) {
				// The STS error code is passed to EnrollStatus.mapStsCode as text.
				throw new EndpointListException(EnrollStatus.mapStsCode(Integer.toString(sts.getErrorCode())), sts.getErrorMessage());
			}

			ActivationSession session = new ActivationSession(StsValue.parse(sts.getActivationData()),
					TokenConfig.parse(sts.getConfiguration()), sts.getSeed());
			// The private key comes from the same security context that produced the activation
			// data sent above.
			String seed = session.decryptSeed(securityContext.getPrivateKey());
			int uuidType = config.getDeviceState();
			String deviceId = config.getDeviceId();
			TokenConfig tokenConfig = session.getTokenConfig();
			Token token = new Token(tokenConfig.getTokenType(), session.getActivation().getToken(), defaultDesc, seed, pin,
					deviceId, keyService.getAppId(), System.currentTimeMillis(), 0L, 0L,
					tokenConfig.isPinEnabled(), tokenConfig.isOfflineEnabled(), tokenConfig.getTokenParams(),
					session.getActivation().toProperties());
			TokenPropertyUtil.setUuidType(token, uuidType);
			return token;
		} catch (InitializationException iex) {
			throw new EndpointException(iex);
		} catch (RequestTimeoutException rtex) {
			// Timeouts get rc 3151 and keep their extRc.
			throw new EndpointListException(3151, rtex.getExtRc(), rtex.getMessage(), rtex);
		} catch (ConnectionTimeoutException ctex) {
			throw new EndpointListException(ctex);
		} catch (VinTokenGeneralException vex) {
			log.error("Error getting Device Info [{}]", vex.getRc());
			throw new EndpointException(vex);
		}
	}
}
