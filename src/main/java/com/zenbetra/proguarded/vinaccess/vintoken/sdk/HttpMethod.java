/*
 * Lists the three HTTP verbs a request may use: GET, POST and PUT.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public enum HttpMethod {
	GET, POST, PUT
}
