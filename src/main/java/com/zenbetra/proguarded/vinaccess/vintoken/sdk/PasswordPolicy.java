/*
 * Mutable settings for PasswordGenerator: the password length, which of the lower, upper and digit
 * sets are used, and whether one character of each used set must appear. A new policy starts at
 * length 16 with every option on.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class PasswordPolicy {
    public int length;
    public boolean includeLower;
    public boolean includeUpper;
    public boolean includeDigits;
    public boolean requireEach;

    public static final int DEFAULT_LENGTH = 16;
    public static final boolean DEFAULT_INCLUDE_LOWER = true;
    public static final boolean DEFAULT_INCLUDE_UPPER = true;
    public static final boolean DEFAULT_INCLUDE_DIGITS = true;
    public static final boolean DEFAULT_REQUIRE_EACH = true;

    public PasswordPolicy() {
        this.length = DEFAULT_LENGTH;
        this.includeLower = DEFAULT_INCLUDE_LOWER;
        this.includeUpper = DEFAULT_INCLUDE_UPPER;
        this.includeDigits = DEFAULT_INCLUDE_DIGITS;
        this.requireEach = DEFAULT_REQUIRE_EACH;
    }

    public int getLength() {
        return this.length;
    }

    /**
     * There is no range check here. Zero yields an empty password, and a negative value makes
     * generation throw.
     */
    public void setLength(final int length) {
        this.length = length;
    }

    /**
     * When true, PasswordGenerator places a symbol and one character from each enabled set before
     * filling the rest.
     */
    public void setRequireEach(final boolean requireEach) {
        this.requireEach = requireEach;
    }

    public void setIncludeLower(final boolean includeLower) {
        this.includeLower = includeLower;
    }

    public boolean isIncludeLower() {
        return this.includeLower;
    }

    public void setIncludeUpper(final boolean includeUpper) {
        this.includeUpper = includeUpper;
    }

    public boolean isIncludeUpper() {
        return this.includeUpper;
    }

    public void setIncludeDigits(final boolean includeDigits) {
        this.includeDigits = includeDigits;
    }

    public boolean isIncludeDigits() {
        return this.includeDigits;
    }

    public boolean isRequireEach() {
        return this.requireEach;
    }
}
