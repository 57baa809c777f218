package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * The three certificate checks of a TLS connection: certificate validity dates, host name, and
 * trust limited to the configured certificates. As an int, bit 0, 1 and 2 in that order; values
 * outside 0..7 mean all three.
 */
public class CertMap {
	public final boolean[] flags;

	public CertMap(int flags) {
		this(StsServiceClient.decodeCertFlags(flags));
	}

	public CertMap(boolean[] flags) {
		this.flags = flags;
	}

	public boolean isCheckValidity() {
		return flags[0];
	}

	public boolean isVerifyHostname() {
		return flags[1];
	}

	public boolean isUseTrustedCertificates() {
		return flags[2];
	}

	public String describe() {
		return "CertMap [checkValidity=" + isCheckValidity() + ", verifyHostname=" + isVerifyHostname()
				+ ", useTrustedCertificates=" + isUseTrustedCertificates() + "]";
	}

	public String getConnectionSettings() {
		return describe();
	}
}
