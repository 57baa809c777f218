/*
 * Encrypts and decrypts text with AES in CBC mode and returns Base64 with no line breaks. Both
 * directions rebuild the cipher from the reference string through the private cipher helper.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a key derived (SHA-256) from the given reference. The same text always encrypts the
 * same, so the result serves as a preferences key.
 */
public class AesCipher {

    public static String encrypt(String password, String value) throws GeneralSecurityException {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, password).doFinal(value.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Malformed Base64 is rethrown as GeneralSecurityException, so callers handle a single
     * exception type for both bad input and a failed decryption.
     */
    public static String decrypt(String password, String value) throws GeneralSecurityException {
        byte[] in;
        try {
            in = Base64.decode(value, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException(e);
        }
        return new String(cipher(Cipher.DECRYPT_MODE, password).doFinal(in), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String password) throws GeneralSecurityException {
        // The 32-byte SHA-256 digest is split in two: the first 16 bytes are the AES-128 key and
        // the last 16 are the IV. String.valueOf hashes a null reference as the text "null".
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(hash, 16, 32)));
        return cipher;
    }
}
