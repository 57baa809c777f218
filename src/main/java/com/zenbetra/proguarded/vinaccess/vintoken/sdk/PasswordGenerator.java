/*
 * Builds a random password under a PasswordPolicy using SecureRandom. When requireEach is set, one
 * character from each enabled set is placed first, and then every slot still free is filled from
 * the pool of all enabled sets. Symbols are always in the pool, since no policy flag excludes
 * them.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.lang.reflect.Array;
import java.security.SecureRandom;
import java.util.Random;

public class PasswordGenerator {
    public Random random;
    public PasswordPolicy policy;

    public static final String UPPER_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String LOWER_LETTERS = "abcdefghijklmnopqrstuvwxyz";
    public static final String DIGITS = "1234567890";
    public static final String SYMBOLS = "!\"#$%&'()*+,-./:;<=>?@\\]^_`{|}~";

    public PasswordGenerator() {
        this.policy = new PasswordPolicyBuilder().getPolicy();
        this.random = new SecureRandom();
    }

    public PasswordGenerator(final PasswordPolicy policy) {
        this.policy = policy;
        this.random = new SecureRandom();
    }

    public SecretValue generate() {
        String symbols = "";
        // The array length comes straight from the policy, so a negative length throws
        // NegativeArraySizeException.
        char[] password = new char[this.policy.getLength()];
        if (this.policy.isRequireEach()) {
            // Firstly fill the password with required characters
            RandomUtil.placeRandomChar(this.random, password, SYMBOLS);
        }
        // Added regardless of the flags, so the pool is never empty even with upper, lower and
        // digits all disabled.
        symbols = symbols.concat(SYMBOLS);
        if (this.policy.isIncludeUpper()) {
            if (this.policy.isRequireEach()) {
                RandomUtil.placeRandomChar(this.random, password, UPPER_LETTERS);
            }
            symbols = symbols.concat(UPPER_LETTERS);
        }
        if (this.policy.isIncludeDigits()) {
            if (this.policy.isRequireEach()) {
                RandomUtil.placeRandomChar(this.random, password, DIGITS);
            }
            symbols = symbols.concat(DIGITS);
        }
        if (this.policy.isIncludeLower()) {
            if (this.policy.isRequireEach()) {
                RandomUtil.placeRandomChar(this.random, password, LOWER_LETTERS);
            }
            symbols = symbols.concat(LOWER_LETTERS);
        }
        int nextIndex = -1;
        // Remove duplicates before filling the rest of the pass
        symbols = StringUtil.removeDuplicates(symbols);
        char[] chars = symbols.toCharArray();
        // Runs until nextFreeIndex returns -1. Each pass fills the returned slot with a random
        // pool character.
        while ((nextIndex = RandomUtil.nextFreeIndex(this.random, password)) != -1) {
            char nextChar = RandomUtil.pickChar(this.random, chars);
            Array.setChar(password, nextIndex, nextChar);
        }
        return new SecretValue(new String(password));
    }
}
