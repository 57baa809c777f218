package com.zenbetra.vinaccess.vintoken.sdk.properties;

import java.util.Properties;

/**
 * Signed SDK properties: the signed text, its signature and the values as Properties.
 */
public interface VTProperties {

	String getSignature();

	String toPlainText();

	Properties toProperties();
}
