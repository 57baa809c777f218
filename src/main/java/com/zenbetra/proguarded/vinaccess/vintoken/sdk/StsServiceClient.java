/*
 * Calls two SOAP operations, enroll and syncTime, against endpoint URLs parsed from a
 * semicolon-separated string, moving through the endpoints in turn on errors up to a retry limit.
 * The convenience methods turn Properties into request lists and store the trust certificates and
 * check flags that enrollService reads to install an SSL context. They then turn the result list
 * back into Properties. On the last attempt a failure goes to the ErrorListener with a null
 * result, or, with no listener, is mapped to ConnectionTimeoutException codes. Endpoint index,
 * retry limit, last error and certificate settings are instance fields shared by every call
 * without synchronization.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import com.zenbetra.vinaccess.vintoken.sdk.exception.InitializationException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.xmlpull.v1.XmlPullParserException;

public class StsServiceClient
{
	public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(StsServiceClient.class);
	/**
	 * In seconds; the constructors turn it into 90000 ms through setTimeout.
	 */
	public static final int DEFAULT_TIMEOUT_SECONDS = 90;
	/**
	 * Multiplied by the endpoint count to give the number of attempts, e.g. two endpoints give two
	 * attempts.
	 */
	public static final int DEFAULT_RETRIES = 1;
	public static final String SEPARATOR = ";";
	public static final String URL_PATTERN = "^(http(s)?:\\/\\/).+$";

	/**
	 * Three certificate check flags, set by enrollWithCertFlags and handed to CertMap on each
	 * enroll call.
	 */
	public boolean[] certFlags;
	/**
	 * Trust certificates handed to SslStaticContext by enrollService; they stay as the last
	 * enrollWithCertFlags call set them.
	 */
	public Map<String, String> certMap;
	public ArrayList<String> endpoints;
	/**
	 * Position in endpoints used by the next attempt; it is -1 until setEndpoints runs, which
	 * getCurrentEndpoint treats as no endpoint.
	 */
	public int endpointIndex;
	public ErrorListener listener;
	public int timeoutMillis;
	/**
	 * Set only in enrollService's catch block and never cleared, so after a socket error later
	 * enroll attempts, even in new calls, bypass any proxy.
	 */
	public Exception lastError;
	/**
	 * Total attempts per call, normally the endpoint count times the retries; 0 or less makes the
	 * service methods throw without trying.
	 */
	public int retryLimit;
	public final SecurityLevel securityLevel = SecurityLevel.Default;


	public StsServiceClient()
	{
		this.setTimeout(DEFAULT_TIMEOUT_SECONDS);
		this.retryLimit = DEFAULT_RETRIES;
		this.endpointIndex = -1;
	}


	public StsServiceClient(ErrorListener listener)
	{
		this();
		this.listener = listener;
	}


	public StsServiceClient(ErrorListener listener, String endpoints) throws InitializationException
	{
		this(listener);
		try
		{
			setEndpoints(endpoints);
			retryLimit = this.endpoints.size() * DEFAULT_RETRIES;
		}
		catch (Exception e)
		{
			// parseEndpoints throws EndpointListException without declaring it
			if (e instanceof EndpointListException)
			{
				throw new InitializationException((EndpointListException) e);
			}
			throw e;
		}
	}


	public StsServiceClient(ErrorListener listener, String endpoints, int retries) throws InitializationException
	{
		this(listener, endpoints);
		// Overrides the limit set by the chained constructor, e.g. two endpoints with retries 3
		// give six attempts.
		this.retryLimit = this.endpoints.size() * retries;
	}


	public StsServiceClient(ErrorListener listener, String endpoints, int retries, int timeoutInSeconds) throws InitializationException
	{
		this(listener, endpoints, retries);
		this.setTimeout(timeoutInSeconds);
	}


	public static ErrorListener getListener(StsServiceClient client)
	{
		return client.listener;
	}


	private String getCurrentEndpoint()
	{
		if ( endpointIndex == -1 ) { return null; }
		return endpoints.get(endpointIndex);
	}


	public static ArrayList<String> parseEndpoints(String endpoints)
	{
		try
		{
			if ( endpoints == null || endpoints.trim().length() == 0 ) { throw new EndpointListException(1003, "No sts server endpoints defined."); }
			String[] sts = endpoints.split(SEPARATOR);
			ArrayList<String> list = new ArrayList<String>(sts.length);

			for (int i = 0; i < sts.length; i++)
			{
				if (sts[i].matches(URL_PATTERN))
					list.add(sts[i]);
			}

			if (list.size() == 0)
				throw new EndpointListException(1003, "No valid enroll server endpoints found.");

			return list;
		}
		catch (Throwable t)
		{
			// Every throwable from the block, including the EndpointListException above, leaves
			// here unchanged; the RuntimeException return type only lets this line compile as a
			// throw.
			throw StsServiceClient.<RuntimeException>sneakyThrow(t);
		}
	}


	private void advanceEndpoint()
	{
		// Round robin over the list: with three endpoints the index goes 0, 1, 2, 0, and from -1
		// it moves to 0.
		endpointIndex = (endpointIndex + 1) % endpoints.size();
	}


	public static boolean[] decodeCertFlags(int certFlags)
	{
		int numberOfFlags = 3;
		boolean[] booleanArrayToEncode = new boolean[numberOfFlags];

		// Three flags fit the values 0 to 7; 0 gives all false without calling CodecUtils.
		if (certFlags != 0)
		{
			int maxValue = (int) (Math.pow(2, numberOfFlags) - 1);

			// Out-of-range input is not rejected: -1 or 9 is logged and clamped to maxValue, which
			// is 7.
			if (certFlags < 0 || certFlags > maxValue)
			{
				LOG.warn(String.format("Invalid cert map value [%d], getting the max value", certFlags));
				certFlags = maxValue;
			}

			booleanArrayToEncode = CodecUtils.toBooleanArray(certFlags, numberOfFlags);
		}

		return booleanArrayToEncode;
	}


	public int setEndpoints(final String sourceString)
	{
		// Replaces the list and restarts at its first entry, but leaves retryLimit unchanged;
		// callers that want one attempt per endpoint recompute it.
		endpoints = parseEndpoints(sourceString);
		endpointIndex = 0;
		return endpoints.size();
	}


	/**
	 * Synchronously executes an enroll.
	 *
	 * @param flagsJuntadas certificate check flags packed into 3 bits
	 */
	public Properties enrollWithCertMap(final Map<String, String> trustCerts,
										final int flagsJuntadas,
										final String endpoints,
										final Properties enrollMessage) throws ConnectionTimeoutException
	{
		// A null or blank string keeps the current list and limit; a non-blank one replaces both
		// and drops any retries multiplier set by a constructor.
		if ( endpoints != null && endpoints.trim().length() > 0 )
		{
			this.setEndpoints(endpoints);
			retryLimit = this.endpoints.size() * DEFAULT_RETRIES;
		}
		return enrollWithCertFlags(trustCerts, decodeCertFlags(flagsJuntadas), enrollMessage);
	}


	public Properties enrollWithCertFlags(final Map<String, String> trustCerts,
			final boolean[] certFlags,
			final Properties enrollMessage) throws ConnectionTimeoutException
	{
		// Stored on the client, not passed along: enrollService reads these fields, and later
		// enroll calls reuse them until they are replaced.
		certMap = trustCerts;
		this.certFlags = certFlags;

		StsParameterList request = StsParameterList.fromProperties(enrollMessage);
		List<HeaderProperty> extraHeaders = new ArrayList<HeaderProperty>();
		extraHeaders.add(new HeaderProperty("Connection", "keep-alive"));

		StsResultList response = enrollService(request, extraHeaders);
		// A null response, which enrollService returns after notifying a listener, becomes null
		// Properties.
		return StsResultList.toProperties(response);
	}

	public Properties syncTime(Properties requestProperties) throws ConnectionTimeoutException
	{
		StsParameter[] request = StsParameter.fromProperties(requestProperties);
		StsResultVariable[] response = syncTimeService(request, null);
		return StsResultVariable.toProperties(response);
	}


	public void setTimeout(int timeoutInSeconds)
	{
		// e.g. 90 seconds becomes 90000 ms; this is int arithmetic, so very large values overflow.
		this.timeoutMillis = timeoutInSeconds * 1000;
	}


	public void enrollAsync(final StsParameterList parametroSTS) throws Exception
	{
		// The task reports start, result and failure only through the listener, so one is required
		// here.
		if (listener == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");

		enrollAsync(parametroSTS, null);
	}


	public void enrollAsync(
		final StsParameterList parametroSTS,
		final List<HeaderProperty> extraHeaders)
	{
		// Runs enrollService on an AsyncTask worker; EnrollTask passes a non-null result to the
		// listener's onRequestFinished under the name enroll and sends a thrown
		// ConnectionTimeoutException to onException.
		new EnrollTask(this, parametroSTS, extraHeaders).execute();
	}


	public void syncTimeAsync(final StsParameter[] args0) throws Exception
	{
		if (listener == null)
			throw new Exception("Async Methods Requires IWsdl2CodeEvents");

		syncTimeAsync(args0, null);
	}


	public void syncTimeAsync(
		final StsParameter[] args0,
		final List<HeaderProperty> extraHeaders)
	{
		new SyncTimeTask(this, args0, extraHeaders).execute();
	}


	public StsResultList enrollService(
			final StsParameterList parametroSTS) throws ConnectionTimeoutException
	{
		return enrollService(parametroSTS, null);
	}


	public StsResultList enrollService(
		final StsParameterList parametroSTS,
		final List<HeaderProperty> extraHeaders ) throws ConnectionTimeoutException
	{
		final String SOAP_ACTION = "http://service.sts.example/enroll";
		final String NAMESPACE = "http://service.sts.example";
		final String METHOD_NAME = "enroll";

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.dotNet = true;
		envelope.setAddAdornments(false);
		envelope.implicitTypes = true;
		SoapObject rpc = new SoapObject(NAMESPACE, METHOD_NAME);

		// The whole list goes in as the single parametroSTS child and is written through
		// StsParameterList's KvmSerializable methods.
		rpc.addProperty("parametroSTS", parametroSTS);
		envelope.setOutputSoapObject(rpc);

		// Built from the fields set by enrollWithCertFlags; if the context cannot be set up, code
		// 3121 is thrown before any attempt.
		CertMap bundleMap = new CertMap(certFlags);
		SslStaticContext ssl;

		try
		{
			ssl = new SslStaticContext(bundleMap, certMap);
			ssl.install();
		}
		catch (SslContextException e)
		{
			throw new ConnectionTimeoutException(3121, "Could not init security context", e);
		}

		Object response = null;
		LOG.info("About to call enroll service...");
		// Kept so the socket-timeout path below can put back the limit it raised before throwing.
		final int configuredLimit = retryLimit;

		for (int attempt = 0; attempt < retryLimit; attempt++)
		{
			// Uses the current endpoint without moving on; only the catch block advances to the
			// next one.
			String url = getCurrentEndpoint();

			LOG.info("Try [" + (attempt + 1) + "/" + retryLimit + "]: Service URL: [" + url + "]");

			HttpTransportSE androidHttpTransport;
			// bypass any proxy when the last error was a socket error
			if (lastError != null && (lastError instanceof SocketException || lastError instanceof SocketTimeoutException))
				androidHttpTransport = new HttpTransportSE(Proxy.NO_PROXY, url, timeoutMillis);
			else
				androidHttpTransport = new HttpTransportSE(url, timeoutMillis);
			androidHttpTransport.debug = true;

			try
			{
				if (extraHeaders != null)
				{
					androidHttpTransport.call(SOAP_ACTION, envelope, extraHeaders);
				}
				else
				{
					androidHttpTransport.call(SOAP_ACTION, envelope);
				}
				// Restored right after the call as well as in finally; the finally runs on every
				// exit from an attempt, including continue, return and throw.
				ssl.restore();

				// #region Error soap processing
				response = envelope.bodyIn;
				// A fault is reported to the listener if there is one, and continue skips
				// advanceEndpoint, so the same endpoint is retried; if the last attempt faults,
				// the loop ends and 3122/19 is thrown.
				if (response instanceof SoapFault)
				{
					SoapFault fault = (SoapFault) envelope.bodyIn;
					EndpointListException ex = new EndpointListException(3141, "Received SoapFault (" + fault.faultcode + "). Cause: " + fault.faultstring);
					if (listener != null) { listener.onException(ex); }
					continue;
				}
				// #endregion Error soap processing


				SoapObject rpcResult = (SoapObject) response;

				// #region Normal processing
				if (rpcResult.getPropertyCount() > 0)
				{
					// The first child is taken as the result list object, and its SoapObject
					// children become the returned entries.
					SoapObject prop = (SoapObject) rpcResult.getProperty(0);

					StsResultList resultObject = new StsResultList(prop);
					return resultObject;
				}
				// #endregion Normal processing


				LOG.error("No info received");
				// An empty response is thrown so that the catch below handles it like a transport
				// error: another endpoint, or final reporting.
				throw new EndpointListException(3142, "Received valid STS response but did not contains data.");

			}
			catch (Exception e)
			{
				this.lastError = e;

				// #region Error in transport/parsing

				if (attempt + 1 < retryLimit)
				{
					LOG.error("Error connecting to service [" + e + "]. Retrying...");
					advanceEndpoint();
					continue;
				}

				// On the last attempt a listener takes the error and the caller gets null; without
				// a listener the exception is mapped to a ConnectionTimeoutException code pair.
				if (listener != null)
				{
					listener.onException(e);
					return null;
				}
				else
				{
					String msgCode = "Retry limit reached trying connection. Last error: " + e;

					// Subclasses are tested before their parents: SocketTimeoutException within
					// InterruptedIOException, SocketException, UnknownHostException and
					// SSLException before plain IOException, and the specific security exceptions
					// before GeneralSecurityException.
					if (e instanceof InterruptedIOException)
					{
						if (e instanceof SocketTimeoutException)
						{
							// With retryLimit 1, a first timeout has attempt + 1 = 1, so the limit
							// becomes 2 and the same endpoint is tried again; a second timeout has
							// attempt + 1 = 2, puts back the configured limit and throws 3122/8.
							if (attempt + 1 >= 2)
							{
								retryLimit = configuredLimit;
								throw new ConnectionTimeoutException(3122, 8, msgCode, e);
							}
							LOG.error("Error connecting to service [" + e + "]. Retrying...");
							retryLimit = 2; // allow one more attempt
							continue;
						}
						throw new ConnectionTimeoutException(3122, 9, msgCode, e);
					}

					if (e instanceof SocketException)
					{
						// As with timeouts, a socket error on the first attempt earns one more
						// try; on a later attempt the message text picks sub-code 10 or 11,
						// otherwise 12.
						if (attempt + 1 >= 2)
						{
							if (e.getMessage() != null)
							{
								if (e.getMessage().matches("(?i).*connection reset by peer.*"))
								{
									throw new ConnectionTimeoutException(3122, 10, msgCode, e);
								}
								if (e.getMessage().matches("(?i).*socket closed.*"))
								{
									throw new ConnectionTimeoutException(3122, 11, msgCode, e);
								}
							}
							throw new ConnectionTimeoutException(3122, 12, msgCode, e);
						}
						else
						{
							LOG.error("Error connecting to service [" + e + "]. Retrying...");
							retryLimit = 2;
							continue;
						}
					}
					else if (e instanceof UnknownHostException)
					{
						throw new ConnectionTimeoutException(3122, 13, msgCode, e);
					}
					// Excepciones SSL
					else if (e instanceof SSLException)
					{
						if (e instanceof SSLHandshakeException)
						{
							throw new ConnectionTimeoutException(3126, 5, msgCode, e);
						}
						else if (e instanceof SSLPeerUnverifiedException)
						{
							throw new ConnectionTimeoutException(3124, 2, msgCode, e);
						}

						// Error SSL sin definir
						throw new ConnectionTimeoutException(3126, 6, msgCode, e);
					}
					else if (e instanceof IOException)
					{
						// Hostname verification failures arrive as plain IOException and are
						// recognized only by this message text.
						if ( e.getMessage() != null
								&& e.getMessage().matches(".*Hostname '.*' was not verified.*"))
						{
							throw new ConnectionTimeoutException(3125, msgCode, e);
						}
						throw new ConnectionTimeoutException(3122, 14, msgCode, e);
					}
					else if ( e instanceof XmlPullParserException )
					{
						msgCode = msgCode + ". Invalid XML message."
								+ " Line: " + ((XmlPullParserException)e).getLineNumber()
								+ ". Column: " + ((XmlPullParserException)e).getColumnNumber();
						throw new ConnectionTimeoutException(3113, 8, msgCode, e);
					}
					else if ( e instanceof CertificateException )
					{
						throw new ConnectionTimeoutException(3121, 1, msgCode, e);
					}
					else if ( e instanceof KeyStoreException )
					{
						throw new ConnectionTimeoutException(3121, 2, msgCode, e);
					}
					else if ( e instanceof KeyManagementException)
					{
						throw new ConnectionTimeoutException(3126, 7, msgCode, e);
					}
					else if (e instanceof NoSuchAlgorithmException)
					{
						throw new ConnectionTimeoutException(3126, 8, msgCode, e);
					}
					else if (e instanceof GeneralSecurityException)
					{
						// Otros errores SSL
						throw new ConnectionTimeoutException(3126, 9, msgCode, e);
					}
					else if (e instanceof RuntimeException)
					{
						// SecurityException extends RuntimeException, so it is picked out before
						// the generic runtime branch.
						if ( e instanceof SecurityException )
						{
							throw new ConnectionTimeoutException(3126, 10, msgCode, e);
						}

						// Other runtime errors are sorted by their direct cause only, e.g. a
						// wrapped CertificateExpiredException gives 3123/2; an unmatched or
						// missing cause gives 3122/17.
						if ( e.getCause() != null )
						{
							if (e.getCause() instanceof SSLPeerUnverifiedException )
							{
								throw new ConnectionTimeoutException(3124, 2, msgCode, e);
							}
							else if (e.getCause() instanceof CertificateExpiredException )
							{
								throw new ConnectionTimeoutException(3123, 2, msgCode, e);
							}
							else if (e.getCause() instanceof CertificateNotYetValidException )
							{
								throw new ConnectionTimeoutException(3123, 4, msgCode, e);
							}
							else if ( e.getCause() instanceof ParseException )
							{
								throw new ConnectionTimeoutException(3125, msgCode, e);
							}
						}
						throw new ConnectionTimeoutException(3122, 17, msgCode, e);

					}
					else if ( e instanceof ConnectionTimeoutException )
					{
						throw (ConnectionTimeoutException) e;
					}

					throw new ConnectionTimeoutException(3122, 18, msgCode, e);
				}
				// #endregion Error in transport/parsing

			}
			finally
			{
				ssl.restore();
			}

		}

		// Reached only when the final attempt got a SoapFault, or when no attempt ran because
		// retryLimit is 0 or less.
		throw new ConnectionTimeoutException(3122, 19, "Uncaught exception.");
	}


	/**
	 * Sends no extra headers and uses whatever certMap and certFlags earlier calls stored, which
	 * are null on a new client.
	 */
	public Properties enrollForProperties(final Properties enrollMessage) throws ConnectionTimeoutException
	{
		StsParameterList request = StsParameterList.fromProperties(enrollMessage);
		StsResultList response = enrollService(request,  null);
		return StsResultList.toProperties(response);
	}


	public StsResultVariable[] syncTimeService(
			final StsParameter[] args0) throws ConnectionTimeoutException
	{
		return syncTimeService(args0, null);
	}


	/**
	 * Runs the same attempt loop as enrollService, but installs no SSL context and records no
	 * lastError; without a listener any final failure becomes code 3202.
	 */
	public StsResultVariable[] syncTimeService(
		final StsParameter[] args0,
		final List<HeaderProperty> extraHeaders ) throws ConnectionTimeoutException
	{
		final String SOAP_ACTION = "http://servicio.sts.example/syncTime";
		final String NAMESPACE = "http://servicio.sts.example/";
		final String METHOD_NAME = "syncTime";

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.dotNet = true;
		envelope.implicitTypes = true;
		SoapObject rpc = new SoapObject(NAMESPACE, METHOD_NAME);

		// Each parameter becomes its own child, all named arg0; a null array throws
		// NullPointerException here.
		for (StsParameter param : args0)
			rpc.addProperty("arg0", param);

		envelope.setOutputSoapObject(rpc);

		Object response = null;
		LOG.info("About to call syncTime service...");

		for (int attempt = 0; attempt < retryLimit; attempt++)
		{
			String url = getCurrentEndpoint();
			LOG.info("Try [" + (attempt + 1) + "/" + retryLimit + "]: Service URL: [" + url + "]");

			HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeoutMillis);

			try
			{
				if (extraHeaders != null)
				{
					androidHttpTransport.call(SOAP_ACTION, envelope, extraHeaders);
				}
				else
				{
					androidHttpTransport.call(SOAP_ACTION, envelope);
				}

				// #region Error soap processing
				response = envelope.bodyIn;
				if (response instanceof SoapFault)
				{
					SoapFault fault = (SoapFault) envelope.bodyIn;
					Exception ex = new Exception(fault.faultstring);
					if (listener != null) { listener.onException(ex); }
					// The fault text reaches the listener as a plain Exception, and the same
					// endpoint is retried.
					continue;
				}
				// #endregion Error soap processing


				SoapObject rpcResult = (SoapObject) response;

				// #region Normal processing
				if (rpcResult.getPropertyCount() > 0)
				{
					// Unlike enroll, the children of the whole response are read; an empty
					// response only logs and goes on to the next attempt on the same endpoint.
					StsResultVariable[] resultObject = StsResultVariable.fromSoap(rpcResult);
					return resultObject;
				}
				// #endregion Normal processing

				LOG.error("No info received");
			}
			catch (Exception e)
			{
				// #region Error in transport/parsing

				if (attempt + 1 < retryLimit)
				{
					LOG.error("Error connecting to service [" + e + "]. Retrying...");
					advanceEndpoint();
					continue;
				}

				if (listener != null)
				{
					listener.onException(e);
					return null;
				}
				else
				{
					// Wraps the last error under the single code 3202, without the detailed
					// mapping enroll uses.
					throw new ConnectionTimeoutException(3202, "Retry limit reached trying connection. Last error: " + e, e);
				}
				// #endregion Error in transport/parsing

			}

		}

		// Reached when the last attempt got a fault or an empty response, or when retryLimit is 0
		// or less.
		throw new ConnectionTimeoutException(3202, "Uncaught exception.");
	}


	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the original throwable is thrown as is; with T
		// inferred as RuntimeException, callers need no throws clause.
		throw (T) thrown;
	}


}
