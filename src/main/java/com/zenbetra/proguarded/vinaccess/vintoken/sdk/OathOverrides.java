/*
 * Holds one token's OATH overrides and moves them between three forms: properties
 * (fromProperties), a comma-separated NAME=value string (serialize and parse), and single
 * parameters (setParam and getParam). The five TOTP/OCRA fields are validated by
 * OathParamValidator when set through setParam, parse or fromProperties; setAlgorithm, setDigits
 * and setPeriod assign them unchecked. The HOTP fields and session info bypass setParam and use
 * their own names in the string. A null field keeps the configured value and is left out of the
 * serialized text.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.engine.otp.oath.OATHParamEnum;

import java.util.Properties;

/**
 * OATH settings of one token that override the SDK's configured ones (OathConfig); a null value
 * means "use the configured one". Stored inside the token as comma-separated NAME=value pairs.
 */
public class OathOverrides {
	public static final String LIST_SEPARATOR = ",";
	public static final String KEY_VALUE_SEPARATOR = "=";
	public static final String HOTP_LENGTH = "HOTP_LENGTH";
	public static final String HOTP_CHECKSUM = "HOTP_CHECKSUM";
	public static final String HOTP_TRUNCATION_OFFSET = "HOTP_TRUNCATION_OFFSET";
	public static final String SESSION_INFO = "SESSION_INFO";

	public String ocraSuite;
	public String sessionInfo;
	public Integer totpCodeDigits;
	public Long totpTimeStep;
	public Long totpInitialTime;
	public String totpCrypto;
	public Integer hotpCodeDigits;
	public Boolean hotpAddChecksum;
	public Integer hotpTruncationOffset;

	/**
	 * Validates the value as the parameter requires; an invalid one is refused with EnrollmentException.
	 */
	public void setParam(OATHParamEnum param, String value) throws EnrollmentException {
		// Only these five constants are handled; any other OATHParamEnum value changes nothing. A
		// null value clears the override instead of being validated.
		switch (param) {
			case OCRA_SUITE:
				ocraSuite = value == null ? null : OathParamValidator.validateOcraSuite(value);
				break;
			case TOTP_LENGTH:
				totpCodeDigits = value == null ? null : OathParamValidator.parseCodeDigits(value);
				break;
			case TOTP_TIME_STEP:
				totpTimeStep = value == null ? null : OathParamValidator.parseTimeStep(value);
				break;
			case TOTP_INITIAL_TIME:
				totpInitialTime = value == null ? null : OathParamValidator.parseInitialTime(value);
				break;
			case TOTP_ALGORITHM:
				totpCrypto = value == null ? null : OathParamValidator.validateCrypto(value);
				break;
		}
	}

	/**
	 * The overriding value as text, or null when the token does not override it.
	 */
	public String getParam(OATHParamEnum param) throws EnrollmentException {
		Object value = null;
		switch (param) {
			case OCRA_SUITE: value = ocraSuite; break;
			case TOTP_LENGTH: value = totpCodeDigits; break;
			case TOTP_TIME_STEP: value = totpTimeStep; break;
			case TOTP_INITIAL_TIME: value = totpInitialTime; break;
			case TOTP_ALGORITHM: value = totpCrypto; break;
		}
		// Numbers are rendered with toString, so a time step of 30 gives "30", which parse reads
		// back through setParam.
		return value == null ? null : value.toString();
	}

	/**
	 * These three setters assign without the checks that setParam applies.
	 */
	public void setAlgorithm(String algorithm) {
		this.totpCrypto = algorithm;
	}

	public void setDigits(Integer digits) {
		this.totpCodeDigits = digits;
	}

	public void setPeriod(Long period) {
		this.totpTimeStep = period;
	}

	public String serialize() {
		DelimitedBuilder b = new DelimitedBuilder();
		// Parameters are written in the enum's declaration order, followed by the HOTP and session
		// entries. With only 8 TOTP digits and a checksum of true set, the result is
		// TOTP_LENGTH=8,HOTP_CHECKSUM=true.
		for (OATHParamEnum param : OATHParamEnum.values()) {
			try {
				append(b, param.name(), getParam(param));
			} catch (EnrollmentException e) {
				// getParam only reads fields
			}
		}
		append(b, HOTP_LENGTH, hotpCodeDigits);
		append(b, HOTP_CHECKSUM, hotpAddChecksum);
		append(b, HOTP_TRUNCATION_OFFSET, hotpTruncationOffset);
		append(b, SESSION_INFO, sessionInfo);
		return b.build();
	}

	private static void append(DelimitedBuilder b, String name, Object value) {
		// Null values write nothing, so an unset override leaves no NAME= entry.
		if (value != null) {
			b.appendIf(!b.isEmpty(), LIST_SEPARATOR).append(name + KEY_VALUE_SEPARATOR + value);
		}
	}

	/**
	 * Reads the text written by serialize; null or empty text gives no overrides. Text it cannot
	 * read is refused like any other bad token field (3001).
	 */
	public static OathOverrides parse(String text) throws RequestTimeoutException {
		OathOverrides o = new OathOverrides();
		if (text == null || text.trim().length() == 0) {
			return o;
		}
		// Pairs are not trimmed and names must match exactly, so " TOTP_LENGTH=6", or an empty
		// pair from ",,", reaches OATHParamEnum.valueOf and is refused.
		for (String pair : text.split(LIST_SEPARATOR)) {
			int eq = pair.indexOf(KEY_VALUE_SEPARATOR);
			// The split is at the first '=', so a value may itself contain '='.
			String name = eq < 0 ? pair : pair.substring(0, eq);
			// A pair without '=' gets a null value: for a setParam name this clears the override,
			// and for SESSION_INFO it leaves the field null.
			String value = eq < 0 ? null : pair.substring(eq + 1);
			try {
				// With a null or non-numeric value, Integer.valueOf throws NumberFormatException,
				// which is an IllegalArgumentException, so the pair ends as 3001. Boolean.valueOf
				// never throws and turns anything but "true", in any case, into false.
				if (name.equals(HOTP_LENGTH)) o.hotpCodeDigits = Integer.valueOf(value);
				else if (name.equals(HOTP_CHECKSUM)) o.hotpAddChecksum = Boolean.valueOf(value);
				else if (name.equals(HOTP_TRUNCATION_OFFSET)) o.hotpTruncationOffset = Integer.valueOf(value);
				else if (name.equals(SESSION_INFO)) o.sessionInfo = value;
				else o.setParam(OATHParamEnum.valueOf(name), value);
			} catch (EnrollmentException e) {
				throw new RequestTimeoutException(3001, "Invalid OATH param [" + pair + "]", e);
			} catch (IllegalArgumentException e) {
				throw new RequestTimeoutException(3001, "Invalid OATH param [" + pair + "]", e);
			}
		}
		return o;
	}

	/**
	 * Takes the OATH settings found under the OathConfig property keys; null properties give no
	 * overrides.
	 */
	public static OathOverrides fromProperties(Properties props) throws EnrollmentException {
		// Unlike parse, a bad value here comes out as the validator's EnrollmentException rather
		// than 3001.
		OathOverrides o = new OathOverrides();
		if (props == null) {
			return o;
		}
		// A missing property passes null to setParam, which leaves that field null.
		o.setParam(OATHParamEnum.OCRA_SUITE, props.getProperty(OathConfig.KEY_OCRA_SUITE));
		o.setParam(OATHParamEnum.TOTP_LENGTH, props.getProperty(OathConfig.KEY_TOTP_CODE_DIGITS));
		o.setParam(OATHParamEnum.TOTP_TIME_STEP, props.getProperty(OathConfig.KEY_TOTP_TIME_INCREMENT));
		o.setParam(OATHParamEnum.TOTP_INITIAL_TIME, props.getProperty(OathConfig.KEY_TOTP_INITIAL_TIME));
		o.setParam(OATHParamEnum.TOTP_ALGORITHM, props.getProperty(OathConfig.KEY_TOTP_CRYPTO));
		// Session info is taken as given, without validation.
		o.sessionInfo = props.getProperty(OathConfig.KEY_SESSION_INFO);
		String hotpDigits = props.getProperty(OathConfig.KEY_HOTP_CODE_DIGITS);
		if (hotpDigits != null) o.hotpCodeDigits = OathParamValidator.parseCodeDigits(hotpDigits);
		String checksum = props.getProperty(OathConfig.KEY_HOTP_ADD_CHECKSUM);
		if (checksum != null) o.hotpAddChecksum = BooleanParser.parseBoolean(checksum);
		String offset = props.getProperty(OathConfig.KEY_HOTP_TRUNCATION_OFFSET);
		if (offset != null) o.hotpTruncationOffset = BooleanParser.parseInt(offset, -1);
		return o;
	}

	public String getOcraSuite() { return ocraSuite; }
	public String getSessionInfo() { return sessionInfo; }
	public Integer getTotpCodeDigits() { return totpCodeDigits; }
	public Long getTotpTimeStep() { return totpTimeStep; }
	public Long getTotpInitialTime() { return totpInitialTime; }
	public String getTotpCrypto() { return totpCrypto; }
	public Integer getHotpCodeDigits() { return hotpCodeDigits; }
	public Boolean getHotpAddChecksum() { return hotpAddChecksum; }
	public Integer getHotpTruncationOffset() { return hotpTruncationOffset; }

	@Override
	public String toString() {
		return serialize();
	}
}
