/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, using a 256-bit key from
 * the SHA-256 digest of a passphrase. encrypt runs deriveKey, takes the UTF-8 bytes, calls
 * encryptBytes with the constant zeroIv and Base64-encodes without line breaks. decrypt runs the
 * same steps in reverse, so both sides need the same passphrase and the same IV. Encoding failures
 * are wrapped as GeneralSecurityException, and they are logged only when debug is set.
 */
package fingerprint.plusti.com.fingerprintsoftoken.crypto;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Performs AES encryption and decryption with a key derived from a passphrase.
 *
 */
public class AesCrypt {

    /**
     * 16 entries, the AES block size that CBC needs for its IV; both directions pass this array,
     * so a ciphertext decrypts only with the same one.
     */
    public static final byte[] zeroIv = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

    /**
     * Static, so turning it on enables error logging for every caller in the process.
     */
    public static boolean debug = false;

    /**
     * A null value throws NullPointerException at getBytes, which is not wrapped.
     */
    public static String encrypt(String passphrase, String value)
            throws GeneralSecurityException {

        try {
            SecretKeySpec key = deriveKey(passphrase);
            byte[] cleartext = value.getBytes("UTF-8");
            byte[] encrypted = encryptBytes(key,zeroIv,cleartext);
            // NO_WRAP gives a single line with no newlines; decrypt must decode with the same
            // flag.
            byte[] base64bytes = Base64.encode(encrypted, Base64.NO_WRAP);
            return new String(base64bytes,"UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            if(debug)
                Log.e("AESCrypt", "UnsupportedEncodingException ", e);
            throw new GeneralSecurityException(e);
        }
    }

    /**
     * Derives the AES key from the SHA-256 digest of the passphrase.
     *
     * @param passphrase
     * @return AES key
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     */
    public static SecretKeySpec deriveKey(String passphrase) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        // Deterministic: the same passphrase always gives the same 32-byte digest and so the same
        // AES-256 key, which is what lets decrypt rebuild it.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = passphrase.getBytes("UTF-8");
        digest.update(bytes, 0, bytes.length);
        byte[] key = digest.digest();
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        return secretKeySpec;
    }

    public static byte[] encryptBytes(SecretKeySpec key, byte[] iv, byte[] message)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // PKCS7 always adds 1 to 16 bytes: a 5-byte message becomes 16 bytes, while a 16-byte
        // message becomes 32.
        final String PADDING = "AES/CBC/PKCS7Padding";
        final Cipher cipher = Cipher.getInstance(PADDING);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        byte[] encrypted = cipher.doFinal(message);

        return encrypted;
    }

    /**
     * With a wrong passphrase the padding check in doFinal normally fails, which surfaces as
     * BadPaddingException.
     */
    public static String decrypt(String passphrase, String cipherText)
            throws GeneralSecurityException {



        try {
            SecretKeySpec key = deriveKey(passphrase);
            // Malformed Base64 throws IllegalArgumentException, which passes through unwrapped.
            byte[] encrypted = Base64.decode(cipherText, Base64.NO_WRAP);
            byte[] decrypted = decryptBytes(key,zeroIv,encrypted);
            return new String(decrypted,"UTF-8");
        }
        catch(UnsupportedEncodingException e) {
            if(debug)
                Log.e("AESCrypt", "UnsupportedEncodingException ", e);
            throw new GeneralSecurityException(e);
        }
    }

    public static byte[] decryptBytes(SecretKeySpec key, byte[] iv, byte[] decodedCipherText)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        final String PADDING = "AES/CBC/PKCS7Padding";
        final Cipher cipher = Cipher.getInstance(PADDING);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, key,ivSpec);
        // Input whose length is not a multiple of 16 throws IllegalBlockSizeException.
        byte[] decrypted = cipher.doFinal(decodedCipherText);
        return decrypted;
    }

}
