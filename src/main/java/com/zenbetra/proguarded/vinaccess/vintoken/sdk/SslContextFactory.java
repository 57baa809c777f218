/*
 * Builds a TLS SSLSocketFactory whose trust comes either from certificates supplied by the caller
 * or from the platform's default trust store. With useTrustedCertificates set,
 * addTrustedCertificates must be called before createSocketFactory. It decodes Base64 certificates
 * into trustedCertificates by alias, and createSocketFactory copies them into a fresh in-memory
 * KeyStore and builds trust managers from that store alone. With the flag off, added certificates
 * are ignored and the default trust managers are used. The SSLContext is created in the
 * constructor and initialized on each createSocketFactory call.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * SslContextFactory to create SSL Connections 
 *
 */
public class SslContextFactory {

	/**
	 * "TLS" requests a generic TLS context; which protocol versions it enables depends on the
	 * installed provider.
	 */
	public static final String PROTOCOL = "TLS";

	public static final Logger LOG = LoggerFactory.getLogger(SslContextFactory.class);

    public boolean useTrustedCertificates;

    /**
     * Filled by addTrustedCertificates and keyed by the caller's alias, so a repeated alias
     * replaces the earlier certificate; only createTrustStore reads it.
     */
    public Map<String, X509Certificate> trustedCertificates ;
    
    public TrustManager[] trustManagers;
    
    /**
     * Created in the constructor, so an unsupported protocol fails there, before any certificates
     * are added.
     */
    public SSLContext sslContext;
    
    /**
     * create SslContextFactory
     * 
     * @param useTrustedCertificates if the factory must use only trusted certificates
     * @throws SslContextException Exception creating the factory
     */
    public SslContextFactory(boolean useTrustedCertificates) throws SslContextException{ 
    	   	
        this.useTrustedCertificates = useTrustedCertificates;
        
        try {
			this.sslContext = SSLContext.getInstance(PROTOCOL);
		} catch (NoSuchAlgorithmException e) {
			throw new SslContextException("Unknown Algorithm ["+PROTOCOL+"]", e);
		}
        
        this.trustedCertificates = new HashMap<String, X509Certificate>();
    }  
    
	/**
	 * 
	 * Create the KeyStore with the trusted certificates
	 * 
	 * @return KeyStore
	 * @throws SslContextException 
	 */
	private KeyStore createTrustStore() throws SslContextException{
		
        KeyStore keystore = null;
        
        try
        {
            keystore = KeyStore.getInstance( KeyStore.getDefaultType() );
            // Loading with a null stream creates an empty store; a KeyStore must be loaded before
            // entries can be set on it.
            keystore.load( null, null );
        }
        catch ( KeyStoreException e )
        {
            throw new SslContextException( e );
        }
        catch ( NoSuchAlgorithmException e )
        {
            throw new SslContextException( "Could not create keystore to add the trusted certs", e );
        }
        catch ( CertificateException e )
        {
        	throw new SslContextException( "Could not add certs into trusted keystore", e );
        }
        catch ( IOException e )
        {
        	throw new SslContextException( "Could not load trusted keystore", e );
        }
        
        LOG.debug( "There are {} trusted SSL certificates from configuration", this.trustedCertificates.size() );
        
        for (String alias: this.trustedCertificates.keySet())
        {
        	X509Certificate cer = this.trustedCertificates.get(alias);
        	
        	try {
        	    // Each alias becomes a trusted-certificate entry; such entries take no protection
        	    // parameter, hence null.
        	    keystore.setEntry( alias, new KeyStore.TrustedCertificateEntry( cer ), null );
        	    LOG.trace( "Certificate [{}] added to KeyStore", alias );
    		} catch (KeyStoreException e) {
    			// A certificate that cannot be stored is logged at debug level and skipped, so the
    			// store can hold fewer certificates than were added.
    			LOG.debug("Was unable to set the Certificate "+alias+" into Trust KeyStore.", e);
    		}
        	
        }
        
        return keystore;
        
	}

	/**
	 * 
	 * Create the SSLConetext
	 * 
	 * @return the socket factory of the SSLContext
	 * @throws SslContextException
	 */
	public SSLSocketFactory createSocketFactory() throws SslContextException{

	    // In trusted mode only the certificates in the in-memory store act as trust anchors; the
	    // default trust store is not consulted.
	    if ( this.useTrustedCertificates ) {

	        KeyStore keyStoreTrusted = this.createTrustStore();

	        try {
	        	TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
	            tmf.init( keyStoreTrusted );
	            this.trustManagers = tmf.getTrustManagers();
	            
	        }
	        catch ( NoSuchAlgorithmException e ) {
	            throw new SslContextException("Could not init TrustManager", e);
	        }
	        catch (KeyStoreException e) {
			    throw new SslContextException("Could not add Keystore to TrustManager", e);
	        }

	    } else {

	        try {
	        	TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
	            // The cast selects the init(KeyStore) overload, and a null store makes the factory
	            // fall back to the default trust store.
	            tmf.init( (KeyStore) null );
	            this.trustManagers = tmf.getTrustManagers();
	        }
	        catch ( NoSuchAlgorithmException e ) {
	            throw new SslContextException("Could not init TrustManager", e);
	        }
	        catch (KeyStoreException e) {
			    throw new SslContextException("Could not init default TrustManager", e);
	        }
	    }

		try {
			// Null key managers leave the key-manager choice to the installed provider; a new
			// SecureRandom seeds the context.
			this.sslContext.init(null, this.trustManagers, new SecureRandom());
		} catch (KeyManagementException e) {
			throw new SslContextException("Could not init SSLContext", e);
		}

		return this.sslContext.getSocketFactory();
	}
	
	/**
	 * Add the trusted certificates
	 * 
	 * @param certs the Base64 certificates by alias
	 * @throws SslContextException
	 */
	public void addTrustedCertificates(Map<String, String> certs) throws SslContextException{
		
	    // In default-trust mode the method returns before any validation, so even null input is
	    // accepted without error.
	    if ( this.useTrustedCertificates==false ) 
	    {
	    	return;
	    } 
        
	    if ( certs==null || certs.isEmpty() ) 
	    {
	    	throw new SslContextException( "Null or invalid (Set of) Certificate(s)" );
	    }
        
	    for ( Map.Entry<String,String> entry : certs.entrySet() ) 
	    {
			X509Certificate cert;
			try {
				// CertificateUtils does the decoding. The first certificate that fails to decode
				// throws, and entries stored before it stay in trustedCertificates.
				cert = CertificateUtils.decodeCertificate(entry.getValue());

				this.trustedCertificates.put(entry.getKey(), cert);
				
			} catch (CertificateException e) {
				
				LOG.warn("The Certificate couldnot be converted from Base64.", e);
				throw new SslContextException("The certificate ["+entry.getKey()+"] couldnot be converted from Base64.", e);
			}

	    }
		
	}
	
}
