/*
 * Single-method contract for turning an encoded token string into a Token.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public interface TokenParser { Token parse(String encoded) throws RequestTimeoutException; }
