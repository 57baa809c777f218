/*
 * Builds a TLSv1.2 SSLContext whose only trust anchor is a single X.509 certificate read from the
 * app asset "peru.cer", and shares it through a lazily created static instance. The constructor
 * parses the certificate, stores it under the alias "ca" in an empty keystore, and initialises a
 * TrustManagerFactory from that store. The context therefore accepts only server chains that lead
 * to that certificate. If the asset cannot be read or parsed, the exception leaves getInstance and
 * the instance stays null, so a later call tries again.
 */
package app.network;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class TrustedSslContext {

    public static TrustedSslContext instance = null;

    public SSLContext sslContext;

    public TrustedSslContext(Context context)
            throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        sslContext = SSLContext.getInstance("TLSv1.2");

        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        // The stream is closed in the finally block below even if parsing throws.
        InputStream caInput = new BufferedInputStream(
                context.getAssets().open("peru.cer"));

        Certificate ca = null;

        try {
            ca = cf.generateCertificate(caInput);

            Log.i("Certificado", "ca=" + ((X509Certificate) ca).getSubjectDN());
        }
        finally {
            caInput.close();
        }

        // Create a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null arguments gives an empty store, so the asset certificate becomes its
        // sole entry.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        // Initialize the SSLContext with our TrustManager
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    public static synchronized TrustedSslContext getInstance(Context context)
            throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        if (instance == null)
            instance = new TrustedSslContext(context);
        return instance;
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

}
