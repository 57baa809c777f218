/*
 * Swaps the process-wide HttpsURLConnection defaults for the inherited hostname verifier and a
 * socket factory from sslContextFactory, and later puts the saved ones back. install must come
 * before restore. Because the defaults are static, every HttpsURLConnection created in between
 * uses the custom settings.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sets the SSL configuration as the default for all HttpsURLConnection instances, and restores the previously saved
 * defaults.
 * 
 */
public class SslStaticContext extends SecureConnectionConfig {
	public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(SslStaticContext.class);

	public HostnameVerifier savedHostnameVerifier;
	public SSLSocketFactory savedSocketFactory;

	public SslStaticContext(CertMap certificates,
			Map<String, String> connectionSettings) throws SslContextException
	{
		super(certificates, connectionSettings);
	}

	public void install() throws SslContextException {
		logger.trace("Setting SSL Static Context");

		// Do not call install twice without a restore in between; otherwise the saved values
		// become the custom ones.
		savedHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
		savedSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
		HttpsURLConnection.setDefaultSSLSocketFactory(sslContextFactory.createSocketFactory());
	}

	public void restore() {
		// Without a prior install, both saved values are null and nothing changes. They are
		// cleared after a restore, so a second restore only logs.
		if (savedHostnameVerifier == null) {
			logger.warn("Could not release custom hostname verifier because it has not been previosly saved");
			return;
		}
		if (savedSocketFactory == null) {
			logger.warn("Could not release custom socket factory because it has not been previosly saved");
			return;
		}

		logger.trace("Releasing SSL Static Context");
		
		HttpsURLConnection.setDefaultHostnameVerifier(savedHostnameVerifier);
		HttpsURLConnection.setDefaultSSLSocketFactory(savedSocketFactory);
		savedHostnameVerifier = null;
		savedSocketFactory = null;
	}
}
