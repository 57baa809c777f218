/*
 * Masks a password field by showing an asterisk for every character while keeping the real text's
 * length, so cursor and selection positions still line up.
 */
package app.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows the kept code masked with asterisks.
 */
public class MaskedPasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new Masked(source);
    }

    /**
     * Wraps the source without copying it. Its length is read from the source each time, so edits
     * to the source show up as more or fewer asterisks.
     */
    private static class Masked implements CharSequence {
        private final CharSequence source;

        Masked(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new Masked(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < length(); i++) {
                out.append('*');
            }
            return out.toString();
        }
    }
}
