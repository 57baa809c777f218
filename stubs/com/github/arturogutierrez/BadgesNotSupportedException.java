/*
 * Stand-in for the launcher-badge library com.github.arturogutierrez:badges (not served by any
 * registry here): thrown when the launcher can't show a badge.
 */
package com.github.arturogutierrez;

public class BadgesNotSupportedException extends Exception {

    public BadgesNotSupportedException(String message) {
        super(message);
    }
}
