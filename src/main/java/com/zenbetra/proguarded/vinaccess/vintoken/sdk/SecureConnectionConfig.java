/*
 * Builds the SSL setup for a connection from CertMap flags: a hostname verifier configured for
 * validity and hostname checks, and an SSL context factory. When the flags require trusted
 * certificates, a non-empty certificate map must be given, and it is loaded into the factory.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;

public class SecureConnectionConfig {

   public CertificateHostnameVerifier hostnameVerifier;
   public SslContextFactory sslContextFactory;


   public SecureConnectionConfig(CertMap certificateHolder, Map<String, String> certificateMap) throws SslContextException {
      this.hostnameVerifier = new CertificateHostnameVerifier(certificateHolder.isCheckValidity(), certificateHolder.isVerifyHostname());
      this.sslContextFactory = new SslContextFactory(certificateHolder.isUseTrustedCertificates());
      // With trusted certificates required, a null or empty map throws SslContextException;
      // without that flag, the map is ignored.
      if(certificateHolder.isUseTrustedCertificates()) {
         if(certificateMap != null && !certificateMap.isEmpty()) {
            this.setTrustedCertificates(certificateMap);
         } else {
            throw new SslContextException("There are no certificates to verify the SSL Certificate Chain");
         }
      }

   }

   public void setTrustedCertificates(Map<String, String> trustStoreCertificates) throws SslContextException {
      // Hands the map straight to the factory; any SslContextException it raises propagates to the
      // caller.
      this.sslContextFactory.addTrustedCertificates(trustStoreCertificates);
   }
}
