/*
 * Stand-in for the Adobe mobile SDK (not served by any registry here): thrown when an extension
 * can't be registered.
 */
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
}
