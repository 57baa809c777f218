package com.adobe.marketing.mobile;

/**
 * Stand-in for the Adobe mobile SDK (not served by any registry here): thrown when an extension can't be registered.
 */
public class InvalidInitException extends Exception {
}
