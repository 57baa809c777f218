package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

/**
 * Security level of the SOAP client's connections.
 */
public enum SecurityLevel {
	Default
}
