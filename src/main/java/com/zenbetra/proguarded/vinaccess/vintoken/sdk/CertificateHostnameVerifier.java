/*
 * Verifies a TLS peer for a hostname using the certificates in the SSL session. verify first gets
 * the peer chain. If checkValidity is set, it checks every certificate's dates against the current
 * time. If verifyHostname is set, it matches only the first certificate against the hostname with
 * a new CertificateHostMatcher. A failure to get the chain, an out-of-date certificate, or a
 * certificate that cannot be parsed raises VinTokenRuntimeException instead of returning false;
 * false comes only from a name mismatch or an empty chain. The static verbose flag is shared by
 * all instances and only controls logging.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.ParseException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Verify the hostname and cert validity
 */
public class CertificateHostnameVerifier implements HostnameVerifier {
	
	/**
	 * Both flags are set by the constructor and read on every verify call; with verifyHostname
	 * false, verify returns true whenever nothing throws.
	 */
	public boolean checkValidity;
	public boolean verifyHostname;
	
	/**
	 * Static, so setVerbose changes logging for every instance at once; it never affects the
	 * result.
	 */
	public static boolean verbose = false;

	public static final Logger LOG = LoggerFactory.getLogger(CertificateHostnameVerifier.class);
	
	/**
	 * Create de HosnameVerifer 
	 * 
	 * @param checkValidity if the cert must be valid
	 * @param verifyHostname if the hostname must be verified
	 */
	public CertificateHostnameVerifier(boolean checkValidity, boolean verifyHostname){

		this.checkValidity = checkValidity;
		this.verifyHostname = verifyHostname;
	}
	

	/**
	 * Set the verbose mode
	 * 
	 * @param verbose if the log is verbose
	 */
    public static void setVerbose(boolean verbose) {
        CertificateHostnameVerifier.verbose = verbose;
    }


    /**
     * 
     * Check the SSL certs validity dates
     * 
     * @param peerCertificates the peerCertificates
     */
    private void checkCertificateValidity( X509Certificate[] peerCertificates ) 
    {

        // certPos counts from zero and is shown as certPos+1, so the first certificate in the
        // chain is reported as 1.
        int certPos = 0;

        for (X509Certificate cert : peerCertificates) 
        {
            try
            {
            	// Compares the certificate's validity period with the current time; the first
            	// failing certificate ends the loop with an exception, so later ones are not
            	// checked.
            	cert.checkValidity();
                
            }
            catch (CertificateExpiredException cee)
            {
                if ( isVerbose() )
                {
                	LOG.error("The server certificate " + (certPos+1) + " is expired: " + cee.getMessage() );
                                                                                                }

                throw new VinTokenRuntimeException( "The server certificate " + (certPos+1) +" is expired. " +cee.getMessage() , cee );
            }
            catch (CertificateNotYetValidException cnyve)
            {
                if ( isVerbose() )
                {
                	LOG.error("The server certificate " + (certPos+1) + " is not valid yet.: " + cnyve.getMessage() );
                                                                                                }

                // Incrementing certPos inside the message yields the same 1-based number as the
                // log line, since the method throws right after.
                throw new VinTokenRuntimeException( "The server certificate " + (certPos=certPos+1) +" is not valid yet: " +cnyve.getMessage() , cnyve );
            }

            if ( isVerbose() ) {
            	LOG.debug("The certificate " + (certPos+1) + " has valid date");
                                                                  }

            certPos = certPos + 1;
        }
    }

    /**
     * @return if the log is verbose or not
     */
    public static boolean isVerbose() {
        return verbose;
    }


	/**
	 * 
	 * @param hostname the hostname
	 * @param cert the certificate
	 * 
	 * @return coincide Check if the certificate hostname match the hostname
	 */
	private boolean verifyCertificateHost(String hostname, X509Certificate cert){

		if(verbose){
			LOG.trace(CertificateUtils.certificateToString(cert));
		}

		CertificateHostMatcher matcher = new CertificateHostMatcher(hostname);
		boolean verify = false;

		// Both checked exceptions are rethrown as VinTokenRuntimeException, so a certificate that
		// cannot be parsed surfaces as an exception from verify rather than as a false result.
		try {
			verify = matcher.matchesCertificate(cert);
		} catch (ParseException e) {
			
			if(verbose){
				LOG.error("Invalid certificate distiguished name: "+e.getMessage());
			}
			throw new VinTokenRuntimeException("Invalid certificate distiguished name: "+e.getMessage(), e);
		} catch (CertificateParsingException e) {
			
			if(verbose){
				LOG.error("Error parsing certificate: "+e.getMessage());
			}
			throw new VinTokenRuntimeException("Error parsing certificate: "+e.getMessage(), e);
		}

		return verify;

	}

	@Override
	public boolean verify(String hostname, SSLSession session) {

		boolean verify =  false;
		X509Certificate[] cert = null;

		try 
		{
			// When the peer was not authenticated this throws SSLPeerUnverifiedException, which is
			// rethrown unchecked instead of yielding false.
			cert =  (X509Certificate[]) session.getPeerCertificates();	
		} 
		catch (SSLPeerUnverifiedException ssle) 
		{
			if(verbose){
				LOG.error("The peer identity has not been verified "+ssle.getMessage());	
			}

			throw new VinTokenRuntimeException("The peer identity has not been verified: "+ssle.getMessage(), ssle);

		}

		// The date check runs before the hostname check and even when hostname checking is off, so
		// an out-of-date chain fails regardless of verifyHostname.
		if(checkValidity){
			this.checkCertificateValidity(cert);
		} 		

  
		if(verifyHostname)
		{
			if(cert != null && cert.length > 0)
			{
				// Index 0 is the peer's own certificate in the array getPeerCertificates returns;
				// the issuer certificates after it are not matched against the hostname.
				verify =  this.verifyCertificateHost(hostname, cert[0]);
			}
			else
			{
				verify =  false;
				if(verbose){
					LOG.warn("Any server certificates founded.");
				}
			}
		}
		else
		{
			// With hostname checking disabled, any session that got through the steps above is
			// accepted.
			verify = true;

			if(verbose){
				LOG.debug("The hostname was not verified");
			}
		}

		return verify;
	}


}
