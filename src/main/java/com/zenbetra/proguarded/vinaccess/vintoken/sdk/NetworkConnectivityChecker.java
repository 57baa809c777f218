/*
 * Decides whether an endpoint is usable. It first asks Android's ConnectivityManager for an active
 * connected network and then, unless the caller asked only for that, opens an HTTP or HTTPS
 * connection to the endpoint. Any response code counts as reachable, and each probe failure is
 * rethrown as a ConnectionException whose return and extended codes name the failure kind.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.text.ParseException;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * An implementation of the ConnectivityChecker interface based on Android OS network checking capabilities.
 * 
 */
public class NetworkConnectivityChecker implements ConnectivityChecker {
	public static final int CHECK_MODE_CONNECTED_ONLY = 0;
	public static final int CHECK_MODE_SERVER_REACHABLE = 1;
	/**
	 * Any mode other than CHECK_MODE_CONNECTED_ONLY, not just this one, makes checkConnectivity
	 * probe the server.
	 */
	public static final int DEFAULT_CHECK_MODE = CHECK_MODE_SERVER_REACHABLE;

	/**
	 * Values are in milliseconds. A silent server can block the caller 90 s on connect and again
	 * 90 s on a read.
	 */
	public static final int CONNECT_TIMEOUT_MS = 90000;
	public static final int READ_TIMEOUT_MS = 90000;

	public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(NetworkConnectivityChecker.class);

	public Context context;

	public NetworkConnectivityChecker(Context context) {
		this.context = context;
	}

	/**
	 * Evaluates if the endpoint string uses the https protocol.
	 * 
	 * @param endpoint
	 *            The valid endpoint string
	 * @return
	 *         true if the protocol is https, false otherwise.
	 * @throws ConnectionException
	 */
	private boolean isHttps(String endpoint) throws ConnectionException {
		boolean isHttps = false;

		try {
			URI uri = new URI(endpoint);
			isHttps = "https".equals(uri.getScheme());
		}
		catch (URISyntaxException ex) {
			// A string with no scheme still parses, and it counts as not https because getScheme
			// returns null.
			throw new ConnectionException(3113, 1, ex.getMessage(), ex);
		}
		return isHttps;
	}

	/**
	 * Probes the endpoint with an HTTP request. For https connections the SSL configuration is applied to the
	 * connection first.
	 * 
	 * @param endpoint
	 *            the endpoint that will be tested.
	 * @return true if the server responded the HTTP request, in 200 or error.
	 * 
	 * @throws ConnectionException
	 *             if there is any problem with the request.
	 */
	private boolean probeUrl(String endpoint) throws ConnectionException {
		HttpURLConnection connection = null;
		// This call is outside the try, so its ConnectionException reaches the caller directly
		// instead of being rewrapped as 3122/16 below.
		boolean https = isHttps(endpoint);

		try {
			URL url = new URL(endpoint);

			connection = https ? (HttpsURLConnection) url.openConnection() : (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
			connection.setReadTimeout(READ_TIMEOUT_MS);
			connection.setRequestProperty("Connection", "Keep-Alive");

			if (https) {
				// The HTTPS setup is built from an empty CertMap and an empty settings map and
				// applied before connect, since a URLConnection cannot be reconfigured once
				// connected.
				SslHttpRequest sslDummy = new SslHttpRequest(new CertMap(0), new HashMap<String, String>());
				sslDummy.configureSsl((HttpsURLConnection) connection);
			}

			connection.connect();

			// Reading the status performs the exchange. The code is only logged, so a 404 or 500
			// still ends in true.
			int httpStatus = connection.getResponseCode();
			logger.debug("Check for url [" + endpoint + "] HTTP status: " + httpStatus);

		}
		catch (MalformedURLException ex) {
			throw new ConnectionException(3113, 1, "Malformed url. No legal protocol founded in endpoint: " + endpoint);
		}
		catch (SslContextException sslContextEx) {
			throw new ConnectionException(3126, 2, "Error initiating SSL Context. " + sslContextEx, sslContextEx);
		}
		catch (SSLException ex) {
			throw new ConnectionException(3126, 4, "SSL error. " + ex, ex);
		}
		catch (SocketTimeoutException ex) {
			// The catch order matters. SocketTimeoutException extends InterruptedIOException, and
			// both extend IOException, so the narrower types must come first or they would be
			// reported as 3122/7.
			throw new ConnectionException(3122, 1, "Timeout reading or accepting socket. " + ex, ex);
		}
		catch (InterruptedIOException ex) {
			throw new ConnectionException(3122, 2, "Error reading or accepting socket. " + ex, ex);
		}
		catch (SocketException ex) {

			// A reset gives 3122/3 and a closed socket 3122/4; anything else, including a null
			// message, falls through to 3122/5.
			if (ex.getMessage() != null) {
				if (ex.getMessage().matches("(?i).*connection reset by peer.*")) {
					throw new ConnectionException(3122, 3, ex.toString(), ex);
				}
				else if (ex.getMessage().matches("(?i).*socket closed.*")) {
					throw new ConnectionException(3122, 4, ex.toString(), ex);
				}
			}
			throw new ConnectionException(3122, 5, "Error creating or accessing socket. " + ex, ex);
		}
		catch (UnknownHostException ex) {
			throw new ConnectionException(3122, 6, "Unable to resolve host [" + endpoint + "]: No address associated with hostname", ex);
		}
		catch (IOException ex) {
			throw new ConnectionException(3122, 7, "Error connecting to the server. [" + endpoint + "]. " + ex, ex);
		}
		catch (RuntimeException ex) {

			// Only the direct cause is checked. Peer unverified maps to 3124/1, expired and
			// not-yet-valid certificates to 3123/1 and 3123/3, and ParseException to 3125 with no
			// extended code.
			if (ex.getCause() != null) {
				if (ex.getCause() instanceof SSLPeerUnverifiedException) {
					throw new ConnectionException(3124, 1, ex.toString(), ex);
				}
				else if (ex.getCause() instanceof CertificateExpiredException) {
					throw new ConnectionException(3123, 1, ex.toString(), ex);
				}
				else if (ex.getCause() instanceof CertificateNotYetValidException) {
					throw new ConnectionException(3123, 3, ex.toString(), ex);
				}
				else if (ex.getCause() instanceof ParseException) {
					throw new ConnectionException(3125, ex.toString(), ex);
				}
			}

			// Unchecked exceptions with no recognised cause end as 3122/15, and 3122/16 below
			// takes any remaining checked exception.
			throw new ConnectionException(3122, 15, ex.toString(), ex);
		}
		catch (Exception ex) {

			throw new ConnectionException(3122, 16, ex.toString(), ex);
		}
		finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		return true;
	}

	@Override
	public boolean checkEndpoint(String endpoint) throws ConnectionException {
		return checkConnectivity(endpoint, DEFAULT_CHECK_MODE);
	}

	@Override
	public boolean checkConnectivity(String endpoint, int checkMode) throws ConnectionException {
		// The context must be non-null; the service is looked up on every call.
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

		// With no active network, or a network that exists but is not connected, the method
		// returns false without probing.
		if (netInfo == null) {
			logger.debug("Invalid NetworkInfo object. Assuming no connection.");
			return false;
		}
		else if (netInfo.isConnected()) {
			logger.debug("Preliminary tests passed, evaluating check mode [" + checkMode + "].");

			if (checkMode != CHECK_MODE_CONNECTED_ONLY) {
				return probeUrl(endpoint);
			}
		}
		else {
			return false;
		}

		// Reached only for a connected network in CHECK_MODE_CONNECTED_ONLY.
		return true;
	}
}
