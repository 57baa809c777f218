/*
 * Replaces each character with a placeholder for its class, so typed text keeps its shape but not
 * its content: digits become '1', ASCII letters 'A', listed special characters '*', and other
 * characters 'B'. Control characters and configuration punctuation pass through unchanged unless
 * the configuration flag "keyEventsMaskSpecialChars" is on, in which case that punctuation is
 * starred. The flag is read from the configuration repository on each check, so the same character
 * can mask differently as the configuration changes.
 */
package com.meltatec.client.android.sdk.core.masking;

import com.meltatec.client.android.sdk.core.configuration.ConfigurationRepository;

import kotlin.collections.SetsKt;
import kotlin.text.Regex;

import java.util.Set;

public final class MaskingService {
    public final ConfigurationRepository configurationRepository;
    public final char digitMaskValue;
    public final char letterMaskValue;
    public final char unicodeMaskValue;
    public final char specialCharMaskValue;
    /**
     * Punctuation whose masking is optional: starred only when keyEventsMaskSpecialChars is true,
     * otherwise returned unchanged.
     */
    public final Set<Character> specialConfigurationChars;
    public final Set<Character> specialChars;
    public final Set<Character> controlsMapping;

    public MaskingService(ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
        this.digitMaskValue = '1';
        this.letterMaskValue = 'A';
        this.unicodeMaskValue = 'B';
        this.specialCharMaskValue = '*';

        this.specialConfigurationChars = SetsKt.setOf(new Character[]{',', '.', ' ', '@', ';', ':', '-', '+', '$'});
        this.specialChars = SetsKt.setOf(new Character[]{'_', '!', '%', '^', '&', '*', '#', '(', ')', '=', '{',
                '}', '[', ']', '’', '\\', '|', '/', '?', '>', '<', '~', '"', '±', '§', '\''});
        this.controlsMapping = SetsKt.setOf(new Character[]{'\n', '\b'});
    }

    private final boolean isControl(char maskedChar) {
        return controlsMapping.contains(maskedChar);
    }

    private final boolean isSpecialCharToMask(char maskedChar) {
        if (configurationRepository.getBoolean("keyEventsMaskSpecialChars") & specialConfigurationChars.contains(maskedChar)) {
            return true;
        } else {
            return specialChars.contains(maskedChar);
        }
    }

    // Non-identifier characters are masked as special chars, or pass through when they are
    // control or configuration chars; everything else falls back to the unicode mask.
    public final char mask(char value) {
        // Character.isDigit accepts any Unicode decimal digit, not only 0-9, so those also become
        // '1'.
        if (Character.isDigit(value)) {
            value = digitMaskValue;
        } else {
            String it = String.valueOf(value);

            // The string holds one char, so the pattern matches exactly one ASCII letter; letters
            // outside a-z and A-Z fall through to the later checks.
            if (new Regex("^[a-zA-Z]*$").matches(it)) {
                value = letterMaskValue;
            } else {
                if (!Character.isUnicodeIdentifierPart(value) || isSpecialCharToMask(value) || isControl(value)) {
                    // Example: '_' is an identifier part but is in specialChars, so it returns
                    // '*'; ',' returns '*' with the flag on and ',' itself with it off.
                    if (isSpecialCharToMask(value)) {
                        return specialCharMaskValue;
                    }
                    if (isControl(value) || specialConfigurationChars.contains(value)) {
                        return value;
                    }
                }
                // Reached by non-ASCII letters and by any non-identifier char that is in none of
                // the sets; for example 'é' gives 'B'.
                value = unicodeMaskValue;
            }
        }

        return value;
    }
}
