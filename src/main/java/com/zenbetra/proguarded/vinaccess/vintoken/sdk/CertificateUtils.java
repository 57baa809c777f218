/*
 * Pulls names and a one-line summary out of X.509 certificates, and rebuilds a certificate from
 * Base64 text. Reading the common name relies on DistinguishedName. Decoding relies on Base64Codec
 * and the platform's X.509 CertificateFactory.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the names of an X.509 certificate and decodes Base64 certificates.
 */
public class CertificateUtils {

	public static String getSubjectCommonName(X509Certificate cert) throws ParseException {
		// Works on the RFC 2253 form of the subject name that getName returns.
		DistinguishedName dn = new DistinguishedName(cert.getSubjectX500Principal().getName());
		dn.parse();
		return dn.getCommonName();
	}

	/**
	 * The subject alternative names of the given GeneralName type (2 = DNS name, 7 = IP address).
	 */
	public static Set<String> getSubjectAltNames(X509Certificate cert, int type) throws CertificateParsingException {
		Set<String> names = new HashSet<String>();
		Collection<List<?>> sans = cert.getSubjectAlternativeNames();
		// getSubjectAlternativeNames returns null when the certificate has no such extension, and
		// that case yields an empty set.
		if (sans != null) {
			for (List<?> san : sans) {
				// Each entry lists the type number first and the value second. Entries shorter
				// than two, or of another type, are skipped.
				if (san.size() > 1 && ((Integer) san.get(0)) == type) {
					names.add(String.valueOf(san.get(1)));
				}
			}
		}
		// Duplicate names collapse into one, and the set keeps no order.
		return names;
	}

	public static String certificateToString(X509Certificate cert) {
		return "Subject: " + cert.getSubjectX500Principal().getName() + ", Issuer: " + cert.getIssuerX500Principal().getName()
				+ ", Serial: " + cert.getSerialNumber() + ", Valid: " + cert.getNotBefore() + " - " + cert.getNotAfter();
	}

	/**
	 * Accepts the Base64 body of a certificate, with or without the PEM armour lines.
	 */
	public static X509Certificate decodeCertificate(String base64) throws CertificateException {
		// For example, "-----BEGIN CERTIFICATE-----", a line "AbC", a line "dEf" and "-----END
		// CERTIFICATE-----" leave just "AbCdEf". Armour lines are stripped first, then all
		// whitespace.
		String body = base64.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
		byte[] der;
		try {
			der = Base64Codec.decodeToBytes(body);
		} catch (RuntimeException e) {
			throw new CertificateException("Invalid Base64 certificate", e);
		}
		// generateCertificate also throws CertificateException when the bytes do not form a
		// certificate.
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
	}
}
