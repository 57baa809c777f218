/*
 * A fluent wrapper that sets fields on a single PasswordPolicy and returns itself for chaining.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class PasswordPolicyBuilder {
    public PasswordPolicy policy;

    public PasswordPolicyBuilder() {
        this.policy = new PasswordPolicy();
    }

    /**
     * Returns the live instance, not a copy, so later with calls also change a policy already
     * handed to a PasswordGenerator.
     */
    public PasswordPolicy getPolicy() {
        return this.policy;
    }

    /**
     * Each with method writes through at once, and the last call wins when an option is set twice.
     */
    public PasswordPolicyBuilder withLower(final boolean includeLower) {
        this.policy.setIncludeLower(includeLower);
        return this;
    }

    public PasswordPolicyBuilder withLength(final int length) {
        this.policy.setLength(length);
        return this;
    }

    public PasswordPolicyBuilder withUpper(final boolean includeUpper) {
        this.policy.setIncludeUpper(includeUpper);
        return this;
    }

    public PasswordPolicyBuilder withDigits(final boolean includeDigits) {
        this.policy.setIncludeDigits(includeDigits);
        return this;
    }

    public PasswordPolicyBuilder withRequireEach(final boolean requireEach) {
        this.policy.setRequireEach(requireEach);
        return this;
    }
}
