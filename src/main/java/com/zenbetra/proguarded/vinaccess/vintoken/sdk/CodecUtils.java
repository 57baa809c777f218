package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Common utility functions for codec operations
 *
 */
public class CodecUtils {

    /**
     * Read on every formatMillis call, so reassigning this public field changes all later output.
     */
    public static String datePattern = "yyyy-MM-dd HH:mm:ss";


    /**
     *
     * @param millis long to be converted
     * @return String with the date formatted 
     */
    public static String formatMillis(long millis) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe; output uses the
        // default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return(sdf.format(cal.getTime()));
    }

    /**
     * 
     * Converts a byte array to a hex string
     * @param bytes Byte array to convert
     * @return The hex string for the input byte array
     */
    public static String toHex(byte[] bytes) {

        if (bytes == null) {
            return null;
        }

        // Two hex characters per byte; an empty array gives an empty string.
        char[] chars = new char[bytes.length * 2];

        for (int byteIndex = 0; byteIndex < bytes.length; byteIndex++) {

            for (int halfByteIndex = 0; halfByteIndex < 2; halfByteIndex++) {

                // Index 0 takes the high nibble (shift 4) and index 1 the low one (shift 0); the
                // mask drops sign extension, e.g. byte 0xAB shifted right gives 0xFFFFFFFA, masked
                // to 0xA.
                int halfByte =
                        (bytes[byteIndex] >> (4 - 4 * halfByteIndex)) & 0x0F;

                char hex;

                if (halfByte < 10) {
                    hex = (char) ('0' + halfByte);
                } else {
                    // '7' is 55, so 10 maps to 65 ('A'): output is always upper case.
                    hex = (char) ('7' + halfByte);
                }

                chars[byteIndex * 2 + halfByteIndex] = hex;
            }
        }

        return new String(chars);
    }

    /**
     * 
     * Converts a byte array to a hex string with case
     * @param bytes byte array to convert
     * @param toLower boolean to do lower case; upper case otherwise
     * @return The hex string for the input byte array
     */
    public static String toHexCase(byte[] bytes, boolean toLower) {
        // A null array makes toHex return null, so this call then throws NullPointerException.
        String hexValues = toHex(bytes);

        if (toLower) {
            return hexValues.toLowerCase();
        } else {
            return hexValues.toUpperCase();
        }
    }

    /**
     * 
     * Converts from a hex string to a corresponding byte array
     * @param in The hex string to convert
     * @return The byte array for the input hex string
     */
    public static byte[] fromHex(String in) {

        if (in == null) {
            return null;
        }

        // The "10" prefix keeps leading zero bytes and a positive sign: "00ff" becomes 0x1000FF,
        // bytes {0x10, 0x00, 0xFF}, and the first byte is dropped. Odd length acts as if
        // zero-padded ("abc" gives {0x0A, 0xBC}); "" gives an empty array; non-hex text throws
        // NumberFormatException.
        byte[] b = new BigInteger("10" + in, 16).toByteArray();
        byte[] out = new byte[b.length - 1];
        for (int i = 0; i < out.length; i++) {
            out[i] = b[i + 1];
        }

        return out;
    }

    /**
     * 
     * Concatenates multiple byte arrays into one
     * @param base The first array to concatenate
     * @param more The rest of the arrays to concatenate
     * @return The concatenated array of all the input arrays
     */
    public static byte[] concatBytes(byte[] base, byte[]... more) {
        int length = base.length;
        for (byte[] arr : more) {
            length += arr.length;
        }

        byte[] result = Arrays.copyOf(base, length);
        int index = base.length;
        for (byte[] arr : more) {
            System.arraycopy(arr, 0, result, index, arr.length);
            index += arr.length;
        }

        return result;
    }

    /**
     * 
     * Concatenates multiple object arrays into one
     * @param base The first object array to concatenate
     * @param more The rest of the object arrays to concatenate
     * @return The concatenated array of all the input object arrays
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] concatArrays(T[] base, T[]... more) {
        int length = base.length;
        for (T[] arr : more) {
            length += arr.length;
        }

        // copyOf keeps base's runtime component type, so the cast below holds; elements of other
        // arrays that type cannot hold throw ArrayStoreException.
        Object[] result = Arrays.copyOf(base, length);
        int index = base.length;

        for (T[] arr : more) {
            System.arraycopy(arr, 0, result, index, arr.length);
            index += arr.length;
        }

        return (T[]) result;
    }

    /**
     * 
     * Converts an integer to a boolean array
     * @param data The int to convert
     * @param bits The number of bits in the int
     * @return The boolean array for the input int
     */
    public static boolean[] toBooleanArray(int data, int bits) {
        boolean array[] = new boolean[bits];

        for (int i = 0; i < bits; i++) {
            // Shift binds tighter than &, so bit i is tested; index 0 is the least significant
            // bit, e.g. data 5, bits 3 gives {true, false, true}. Java masks shift counts to 0-31,
            // so bits over 32 repeat.
            array[i] = (data & 1 << i) != 0;
        }

        return array;
    }

    /**
     * 
     * Converts a byte array to a PublicKey object
     * <p>
     * The byte array must be in X509 form and loaded in an RSA key factory
     * @param keyBytes The byte array to convert
     * @return PublicKey object
     * @throws NoSuchAlgorithmException 
     * @throws InvalidKeySpecException 
     */
    public static PublicKey toPublicKey(byte[] keyBytes)
            throws NoSuchAlgorithmException, InvalidKeySpecException {

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        // Only RSA keys are accepted; other key data throws InvalidKeySpecException.
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePublic(keySpec);
    }
}
