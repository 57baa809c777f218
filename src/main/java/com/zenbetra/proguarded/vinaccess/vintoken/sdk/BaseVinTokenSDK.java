/*
 * Turns each SDK call into a result object that carries a VTRC status code, so callers get a code
 * rather than a checked exception. Each call first checks the initialized flag and its arguments,
 * then loads the token by label through tokenStore, checks the PIN rules in TokenPropertyUtil and
 * only then hands off to core, reportGenerator or deviceConfig. Every exception caught along the
 * way is mapped to a VTRC, and any call that changes a token writes it back with
 * tokenStore.updateToken.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.VinTokenSDK;
import com.zenbetra.vinaccess.vintoken.sdk.config.DeviceConfig;
import com.zenbetra.vinaccess.vintoken.sdk.engine.STCore;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;
import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTArray;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTOtp;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTRC;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTReport;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTToken;
import com.zenbetra.vinaccess.vintoken.sdk.result.VTUtils;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;
import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseVinTokenSDK implements VinTokenSDK {

	public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(BaseVinTokenSDK.class);
	
	/**
	 * No code here assigns these collaborators; the operations below use them as soon as
	 * initialized is true, so a subclass has to set them first.
	 */
	public STCore core;
	public TokenStore2 tokenStore;
	public DeviceConfig deviceConfig;
	public ReportGenerator reportGenerator;
	
	/**
	 * While this is false, every overridden operation returns the not-initialized code, or
	 * delegates to one that does, before touching any collaborator. Nothing in this class sets it
	 * to true.
	 */
	public boolean initialized = false;
	
	/**
	 * Unlike the public operations, this does not check initialized or validate its arguments;
	 * changePassword does that before calling it. It returns OK only if the device check, the
	 * rekey and the store all succeed.
	 */
	public VTRC updatePassword(Token token, String pin, String newPin, boolean usePin) {

		VTRC result = VTRC.getRcOK();
		LOG.debug("Updating password of token: " + token.toString());

		// Checks that the DeviceInfo token property match with the DeviceId obtained using the DeviceConfig
		final String deviceId;
		try {
			deviceId = this.deviceConfig.getDeviceId();
		} catch (VinTokenGeneralException e) {
			LOG.error("Error getting Device Info [{}]", e.getRc());
			return new VTRC(e);
		}
		// The token keeps a CRC tied to the device id it was bound to; a token copied from another
		// device fails here with 2013 before any key material is touched.
		boolean sameDeviceId = TokenPropertyUtil.checkUuidCrc(token, deviceId);
		if (!sameDeviceId) {
			return new VTRC(2013, "The Device Id obtained has different value");
		}

		try {
			// The same device id checked above is used to rekey. If rekeying throws, updateToken
			// is skipped and the stored token is left as it was.
			token.rekeyDoubleSeed(pin, newPin, deviceId);
			token.setUsePin(usePin);
			// findToken hands back a Token loaded from the repository, so the new seed and usePin
			// flag last only once this write succeeds.
			tokenStore.updateToken(token); //this is how it stores the token
		} catch (RequestTimeoutException e) {
			LOG.error("Error encrypting token wih new password [{}, {}]", e.getMessage(), e.getRc());
			result = new VTRC(e);
		} catch (TokenStorageException e) {
			LOG.error("Error storing token [{}, {}]", e.getMessage(), e.getRc());
			result = new VTRC(e);
		}
		return result;
	}

	public abstract void configure(DeviceConfig deviceConfig) throws InitializationException;
	

	@Override
	public VTRC changePassword(final String label, final String originalPin, final String newPin) {
		// Blank values are rejected as well as null ones: a label of "  " trims to length 0 and
		// returns 1003.
		if (!initialized) {
			return VTRC.getRcErrNotInited();
		} else if (label == null || label.trim().length() <= 0) {
			return new VTRC(1003, "Invalid token reference. It can not be null or empty");
		} else if (originalPin == null || originalPin.trim().length() <= 0) {
			return new VTRC(1003, "Invalid pin. It can not be null or empty");
		} else if (newPin == null || newPin.trim().length() <= 0) {
			return new VTRC(1003, "Invalid new pin. It can not be null or empty");
		}
		final Token token;
		VTRC result;
		try {
			token = tokenStore.findToken(label);
		} catch (TokenStorageException e) {
			return new VTRC(e);
		}
		if (token == null) {
			return new VTRC(2002, "Token not found.");
		}
		// allowsPin runs before the PIN CRC check, so a token created with a dynamic PIN always
		// reports 2010, even when the PIN given would also fail with 2012.
		if (!TokenPropertyUtil.allowsPin(token, originalPin)) {
			return new VTRC(2010, "The token [" + token.getName() + "] was created with dynamic pin.");
		}
		if (!TokenPropertyUtil.checkPinCrc(token, originalPin)) {
		// check if the pin used for the operation matches the original pin used for the rekeyDoubleSeed method
			return new VTRC(2012, "The pin originaly provided is not the same than the one passed by parameter");
		}
		// usePin is forced to true, so after a change the token is marked as PIN-protected.
		result = updatePassword(token, originalPin, newPin, true);
		return result;
	}

	@Override
	public VTRC deleteToken(final String label) {
		if (!initialized) {
			return VTRC.getRcErrNotInited();
		} else if (label == null || label.trim().length() <= 0) {
			return new VTRC(1003, "Invalid token reference. It can not be null or empty");
		}
		// This unknown-error default is always overwritten below; it only holds if neither branch
		// runs.
		VTRC result = VTRC.getRcErrUnk();
		try {
			// false means the label was not in the store, which is reported as 2002 rather than as
			// a storage error.
			boolean deleted = tokenStore.deleteToken(label);
			if (deleted) {
				result = VTRC.getRcOK();
			} else {
				result = new VTRC(2002, "Could not delete token: not found");
			}
		} catch (TokenStorageException e) {
			LOG.error("Error deleting token.", e);
			result = new VTRC(e);
		}
		return result;
	}

	@Override
	public VTOtp genNextOtp(String label, String pin, String symbol, TokenType type) {
		if (!initialized) {
			return new VTOtp(VTRC.getRcErrNotInited(), null);
		} else if (label == null || label.trim().length() <= 0) {
			return new VTOtp(new VTRC(1003, "Invalid token reference. It can not be null or empty"), null);
		}
		VTRC result = VTRC.getRcErrUnk();
		Token token;
		try {
			token = tokenStore.findToken(label);
		} catch (TokenStorageException e) {
			return new VTOtp(new VTRC(e), null);
		}
		if (token == null) {
			return new VTOtp(new VTRC(2002, "Token not found."), null);
		}
		if (!TokenPropertyUtil.allowsPin(token, pin)) {
			return new VTOtp(new VTRC(2010, "The token [" + token.getName() + "] was created with dynamic pin."), null);
		}
		if (!TokenPropertyUtil.checkPinCrc(token, pin)) {
		// check if the pin used for the operation matches the original pin used for the rekeyDoubleSeed method
			return new VTOtp(new VTRC(2012, "The pin originaly provided is not the same than the one passed by parameter"), null);
		}
		// HOTP is refused when either the stored token type or the requested type is HOTP, so a
		// TOTP token asked for as HOTP also returns 3301.
		if ((token.getType() == TokenType.HOTP) || (type != null && type == TokenType.HOTP)) {
			return new VTOtp(new VTRC(3301, "The token must be TOTP or CHROTP type"), null);
		}
		String otp = null;
		try {
			otp = core.generateOtp(token, pin, symbol, type, 1);
			// A blank OTP turns into error 3302, but the value is still placed in the returned
			// VTOtp next to that code.
			if (otp == null || otp.trim().length() == 0) {
				result = new VTRC(3302, "Internal error: empty otp generated");
			} else {
				result = VTRC.getRcOK();
			}
		} catch (VinTokenException e) {
			result = new VTRC(e);
		}
		return new VTOtp(result, otp);
	}
	
	@Override
	public VTOtp genOtp(String label, String pin, String symbol) {
		// A null type is passed on, leaving the choice of OTP type to core.generateOtp.
		return genOtp(label, pin, symbol, null);
	}

	@Override
	public VTOtp genOtp(String label, String pin, String symbol, TokenType type) {
		if (!initialized) {
			return new VTOtp(VTRC.getRcErrNotInited(), null);
		} else if (label == null || label.trim().length() <= 0) {
			return new VTOtp(new VTRC(1003, "Invalid token reference. It can not be null or empty"), null);
		}
		VTRC result = VTRC.getRcErrUnk();
		Token token;
		try {
			token = tokenStore.findToken(label);
		} catch (TokenStorageException e) {
			return new VTOtp(new VTRC(e), null);
		}
		if (token == null) {
			return new VTOtp(new VTRC(2002, "Token not found."), null);
		}
		if (!TokenPropertyUtil.allowsPin(token, pin)) {
			return new VTOtp(new VTRC(2010, "The token [" + token.getName() + "] was created with dynamic pin."), null);
		}
		if (!TokenPropertyUtil.checkPinCrc(token, pin)) {
			// check if the pin used for the operation matches the original pin used for the rekeyDoubleSeed method
			return new VTOtp(new VTRC(2012, "The pin originaly provided is not the same than the one passed by parameter"), null);
		}
		String otp = null;
		try {
			// Unlike genNextOtp, this path has no HOTP check, so HOTP tokens reach the core here.
			otp = core.generateOtp(token, pin, symbol, type);
			if (otp == null || otp.trim().length() == 0) {
				result = new VTRC(3302, "Internal error: empty otp generated");
			} else {
				result = VTRC.getRcOK();
			}
		} catch (VinTokenException e) {
			result = new VTRC(e);
		}
		return new VTOtp(result, otp);
	}

	@Override
	public VTReport getAppReport(int infoType) {
		if (!initialized) {
			return new VTReport(VTRC.getRcErrNotInited(), null);
		}
		VTRC result = VTRC.getRcErrUnk();
		TokenReport report;
		try {
			report = reportGenerator.createDiagnostic(infoType);
			result = VTRC.getRcOK();
		} catch (EndpointNotFoundException e) {
			report = null;
			result = new VTRC(e);
		}

		return new VTReport(result, report);
	}

	@Override
	public VTToken getToken(String label) {
		if (!initialized) {
			return new VTToken(VTRC.getRcErrNotInited(), null);
		} else if (label == null || label.trim().length() <= 0) {
			return new VTToken(new VTRC(1003, "Invalid token reference. It can not be null or empty"), null);
		}
		VTRC result = VTRC.getRcErrUnk();
		TokenPub token = null;
		try {
			token = tokenStore.getTokenPub(label);
		} catch (TokenStorageException e) {
			return new VTToken(new VTRC(e), null);
		}
		// getTokenPub returns null for an unknown label, which is reported as 2002.
		if (token == null) {
			return new VTToken(new VTRC(2002, "Could not retrieve token: not found."), null);
		}
		result = VTRC.getRcOK();
		return new VTToken(result, token);
	}

	@Override
	public VTUtils getVinTokenSDKUtils() {
		if (!initialized) {
			return new VTUtils(VTRC.getRcErrNotInited(), null);
		}
		// A new calculator is built on every call, from the current deviceConfig.
		RemainingTimeCalculator rtc = new RemainingTimeCalculator(deviceConfig);
		return new VTUtils(VTRC.getRcOK(), rtc);
	}

	public abstract void init(DeviceConfig withDeviceConfig, STCore withSecurityHelper) throws InitializationException;

	@Override
	public VTArray listTokens(TokenType type) {
		if (!initialized) {
			return new VTArray (VTRC.getRcErrNotInited(), null);
		}
		VTRC result = VTRC.getRcErrUnk();
		List<TokenPub> list;
		try {
			list = tokenStore.listPublicTokens(type);
			// An empty result is reported as 2003, yet the empty list is still returned with it.
			if (list == null || list.isEmpty()) {
				result = new VTRC(2003, "No tokens found.");
			} else {
				result = VTRC.getRcOK();
			}
		} catch (TokenStorageException e) {
			return new VTArray (new VTRC(e), null); 
		}
		// The cast holds because TokenStore2.listPublicTokens builds an ArrayList; a null list
		// passes through the cast unchanged.
		return new VTArray (result, (ArrayList<TokenPub>)list);
	}

	@Override
	public VTToken registerToken(String authCode, String label) {
		// Security, rekey info, extra security data and issuer are all passed as null.
		return registerToken(authCode, label, null, null, null, null);
	}
	
	@Override
	public VTToken registerToken(String authCode, String label, String issuer) {
		return registerToken(authCode, label, null, null, null, issuer);
	}

	@Override
	public VTToken registerToken(String authCode, String label, String security, String rekeyInfo, Map securityEx, String issuer) {
		if (!initialized) {
			return new VTToken(VTRC.getRcErrNotInited(), null);
		} else if (authCode == null || authCode.trim().length() <= 0) {
			// The second VTRC argument is a sub-reference: 3 marks a blank authcode here, and
			// registerTokenByUri uses 5 for a blank URI.
			return new VTToken(new VTRC(3112, 3, "Invalid authcode. It can not be null or empty"), null);
		}
		// Authcodes are matched in upper case, so "ab12" is enrolled as "AB12". The label is not
		// validated here.
		final String useAuthCode = authCode.toUpperCase();
		VTRC result = VTRC.getRcErrUnk();
		TokenPub token = null;
		try {
			// core.enroll takes issuer before the security arguments, which is a different order
			// from this method's own parameters.
			token = core.enroll(useAuthCode, label, issuer, security, rekeyInfo, securityEx);
			result = VTRC.getRcOK();
		} catch (TokenStorageException e) {
		    // The TokenStorageException clause comes first, so storage failures get 3152 with a
		    // reference: 1 when there is no cause, 2 when the cause is a TokenOperationException,
		    // 0 for any other cause.
		    int ref = 0;
		    if (e.getCause() == null) {
		        ref = 1;
		    } else if (e.getCause() instanceof TokenOperationException) {
		        ref = 2;
			}
		    result = new VTRC(3152, ref, e.getMessage());
		} catch (VinTokenException e) {
			result = new VTRC(e);
		}
		return new VTToken(result, token);
	}
	
	@Override
	public VTToken registerTokenByUri(String uri, String label) {
		if (!initialized) {
			return new VTToken(VTRC.getRcErrNotInited(), null);
		} else if (uri == null || uri.trim().length() <= 0) {
		    return new VTToken(new VTRC(3112, 5, "Invalid uri. It can not be null or empty"), null);
		}
		VTRC result = VTRC.getRcErrUnk();
		TokenPub token = null;
		try {
			// The URI is passed to the core as given, with no upper-casing; the same 3152
			// reference mapping follows.
			token = core.registerToken(uri, label);
			result = VTRC.getRcOK();
		} catch (TokenStorageException e) {
                    int ref = 0;
                    if (e.getCause() == null) {
                        ref = 1;
                    } else if (e.getCause() instanceof TokenOperationException) {
                        ref = 2;
                    }
                    result = new VTRC(3152, ref, e.getMessage());
		} catch (VinTokenException e) {
			result = new VTRC(e);
		}
		return new VTToken(result, token);
	}

	@Override
	public VTToken setTokenDesc(String label, String description) {
		if (!initialized) {
			return new VTToken(VTRC.getRcErrNotInited(), null);
		} else if (label == null || label.trim().length() <= 0) {
			return new VTToken(new VTRC(1003, "Invalid token reference. It can not be null or empty"), null);
		} else if (description == null || description.trim().length() <= 0) {
			return new VTToken(new VTRC(1003, "Invalid token description. It can not be null or empty"), null);
		}
		final Token token;
		VTRC result = VTRC.getRcErrUnk();
		try {
			token = tokenStore.findToken(label);
		} catch (TokenStorageException e) {
			return new VTToken(new VTRC(e), null);
		}
		if (token == null) {
			return new VTToken(new VTRC(2002, "Token not found."), null);
		}
		TokenPub pub;
		try {
			// The description is written into the token's issuer field; no PIN is needed to change
			// it.
			token.setIssuer(description);
			tokenStore.updateToken(token);
			// The public view is built after the store succeeds, so a failed write returns null
			// with the error code.
			pub = token.toTokenPub();
			result = VTRC.getRcOK();
		} catch (VinTokenException e) {
			pub = null;
			LOG.error("Error storing token.", e);
			result = new VTRC(e);
		}
		return new VTToken(result, pub);
	}

}
