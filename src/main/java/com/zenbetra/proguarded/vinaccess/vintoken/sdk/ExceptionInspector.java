/*
 * Wraps one exception and answers yes-or-no questions about it: which standard networking, SSL,
 * security or parsing type it is and, for some checks, whether its message matches a known phrase
 * or whether a RuntimeException carries a given cause. The exception, its message and its cause
 * are read once in the constructor. Each check only reads these fields, so checks can be called in
 * any order and repeatedly.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.text.ParseException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Single point to evaluate the type of an exception, its message and its cause.
 * 
 */
public class ExceptionInspector {
	// RegExp for quick exceptions detection by message
	public static final String CONNECTION_RESET_PATTERN = "(?i).*connection reset by peer.*";
	/**
	 * The (?i) flag makes the match case-insensitive, and the surrounding .* lets the phrase sit
	 * anywhere, because String.matches must cover the whole message.
	 */
	public static final String SOCKET_CLOSED_PATTERN = "(?i).*socket closed.*";
	/**
	 * The quoted host is matched by .*, so any name fits, for example Hostname 'some.host' was not
	 * verified.
	 */
	public static final String HOSTNAME_NOT_VERIFIED_PATTERN = "(?i).*Hostname '.*' was not verified.*";

	public Exception exception;
	public String message;
	public Throwable cause;

	/**
	 * The exception must not be null, because its message and cause are read here.
	 */
	public ExceptionInspector(Exception exception) {
		this.exception = exception;
		this.message = exception.getMessage();
		this.cause = exception.getCause();
	}

	/**
	 * A message of only whitespace counts as no message, so the pattern checks below return false
	 * for it.
	 */
	public boolean hasMessage() {
		return message != null && message.trim().length() > 0;
	}

	public boolean hasCause() {
		return cause != null;
	}

	//java.lang
	public boolean isInterrupted() {
		return exception instanceof InterruptedException;
	}

	//java.lang.RuntimeException
	public boolean isRuntime() {
		return exception instanceof RuntimeException;
	}

	//java.lang.SecurityException
	public boolean isSecurity() {
		return exception instanceof SecurityException;
	}

	//java.net.SocketException
	public boolean isSocket() {
		return exception instanceof SocketException;
	}

	/**
	 * Requires a SocketException as well as the phrase; the same text on another exception type
	 * gives false.
	 */
	public boolean isConnectionReset() {
		return isSocket() && hasMessage() && message.matches(CONNECTION_RESET_PATTERN);
	}

	public boolean isSocketClosed() {
		return isSocket() && hasMessage() && message.matches(SOCKET_CLOSED_PATTERN);
	}

	//java.net.SocketTimeoutException
	public boolean isSocketTimeout() {
		return exception instanceof SocketTimeoutException;
	}

	//java.io.IOException
	public boolean isIo() {
		// This is also true for SocketException, SocketTimeoutException, UnknownHostException and
		// SSLException, which all extend IOException, so test the narrower checks first when
		// classifying.
		return exception instanceof IOException;
	}

	//java.net.UnknownHostException
	public boolean isUnknownHost() {
		return exception instanceof UnknownHostException;
	}

	//javax.net.ssl.SSLException
	public boolean isSsl() {
		return exception instanceof SSLException;
	}

	//javax.net.ssl.SSLHandshakeException
	public boolean isSslHandshake() {
		return exception instanceof SSLHandshakeException;
	}

	//java.io.IOException with message: Hostname 'XXX' was not verified
	public boolean isHostnameNotVerified() {
		return isIo() && hasMessage() && message.matches(HOSTNAME_NOT_VERIFIED_PATTERN);
	}

	//javax.net.ssl.SSLPeerUnverifiedException
	public boolean isPeerUnverified() {
		// Matches the type thrown directly or as the direct cause of a RuntimeException. Deeper
		// nesting is not searched.
		return exception instanceof SSLPeerUnverifiedException
				|| (isRuntime() && hasCause() && cause instanceof SSLPeerUnverifiedException);
	}

	//java.security.GeneralSecurityException
	public boolean isGeneralSecurity() {
		return exception instanceof GeneralSecurityException;
	}

	//java.security.KeyManagementException
	public boolean isKeyManagement() {
		return exception instanceof KeyManagementException;
	}

	//java.security.NoSuchAlgorithmException
	public boolean isNoSuchAlgorithm() {
		return exception instanceof NoSuchAlgorithmException;
	}

	//java.security.cert.CertificateExpiredException
	public boolean isCertificateExpired() {
		return exception instanceof CertificateExpiredException
				|| (isRuntime() && hasCause() && cause instanceof CertificateExpiredException);
	}

	//java.security.cert.CertificateNotYetValidException
	public boolean isCertificateNotYetValid() {
		return exception instanceof CertificateNotYetValidException
				|| (isRuntime() && hasCause() && cause instanceof CertificateNotYetValidException);
	}

	//java.security.cert.CertificateParsingException
	public boolean isCertificateParsing() {
		return exception instanceof CertificateParsingException
				|| (isRuntime() && hasCause() && cause instanceof CertificateParsingException);
	}

	//java.text.ParseException
	public boolean isParse() {
		// ParseException is checked, so the second branch finds it only when a RuntimeException
		// wraps it.
		return exception instanceof ParseException
				|| (isRuntime() && hasCause() && cause instanceof ParseException);
	}
}
