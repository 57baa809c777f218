/*
 * Encodes and decodes standard Base64 with '=' padding. The alphabet and its reverse lookup table
 * are built once, in the static initializer. Every encode path ends in encodeLength and every
 * decode path ends in decode(char[]); the String helpers only convert between text, bytes and
 * chars. The decode helpers first turn spaces into '+', and only decodeSafely turns a failure into
 * an empty string instead of throwing.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.io.UnsupportedEncodingException;

public class Base64Codec
{
    /**
     * The index is the 6-bit value: 0-25 are 'A'-'Z', 26-51 are 'a'-'z', 52-61 are the digits, 62
     * is '+' and 63 is '/'.
     */
    public static char[] ALPHABET = new char[64];
    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for any character outside the alphabet, '='
     * included. Its 128 entries cover chars up to 0x7F, and decode checks for that range before it
     * indexes the table.
     */
    public static byte[] DECODE_TABLE;
    
    static {
        int pos = 0;
        for (char c = 'A'; c <= 'Z'; ++c, ++pos) {
            Base64Codec.ALPHABET[pos] = c;
        }
        for (char c = 'a'; c <= 'z'; ++c, ++pos) {
            Base64Codec.ALPHABET[pos] = c;
        }
        for (char c = '0'; c <= '9'; ++c, ++pos) {
            Base64Codec.ALPHABET[pos] = c;
        }
        Base64Codec.ALPHABET[pos++] = '+';
        Base64Codec.ALPHABET[pos++] = '/';
        Base64Codec.DECODE_TABLE = new byte[128];
        for (int i = 0; i < Base64Codec.DECODE_TABLE.length; ++i) {
            Base64Codec.DECODE_TABLE[i] = -1;
        }
        for (int i = 0; i < 64; ++i) {
            Base64Codec.DECODE_TABLE[Base64Codec.ALPHABET[i]] = (byte)i;
        }
    }
    
    public static String encodeToString(final byte[] inputBytes) {
        return new String(encodeLength(inputBytes, inputBytes.length));
    }
    
    /**
     * Spaces become '+', so a string whose '+' signs turned into spaces still decodes. Bad length
     * or illegal characters give "" instead of an exception, and the bytes are read in the
     * platform default charset.
     */
    public static String decodeSafely(final String inputString) {
        try {
            return new String(decode(inputString.replaceAll(" ", "+").toCharArray()));
        }
        catch (Exception ex) {
            return "";
        }
    }
    
    /**
     * Does the same as decodeSafely, except that IllegalArgumentException is passed on to the
     * caller.
     */
    public static String decodeString(final String inputString) {
        return new String(decode(inputString.replaceAll(" ", "+").toCharArray()));
    }
    
    /**
     * Unlike decodeString, this reads the decoded bytes as UTF-8. The checked exception comes from
     * the String constructor that takes a charset name.
     */
    public static String decode(final String inputString) throws UnsupportedEncodingException {
        return new String(decodeToBytes(inputString), "UTF-8");
    }
    
    public static byte[] decodeToBytes(final String inputString) {
        return decode(inputString.replaceAll(" ", "+").toCharArray());
    }
    
    /**
     * The text is turned into bytes with the platform default charset before it is encoded.
     */
    public static String encodeString(final String inputString) {
        return new String(encode(inputString.getBytes()));
    }
    
    /**
     * Encodes the first possibleLength bytes, turning each 3-byte group into 4 chars, so
     * possibleLength must not exceed the array length. Example "Man" (77, 97, 110): 77>>>2=19
     * gives 'T', (1<<4)|(97>>>4)=22 gives 'W', (1<<2)|(110>>>6)=5 gives 'F', and 110&0x3F=46 gives
     * 'u', so the result is "TWFu".
     */
    public static char[] encodeLength(final byte[] inputArray, final int possibleLength) {
        final int outputBytes = possibleLength;
        // This is the number of chars that carry data, without padding: 1 byte gives 2, 2 bytes
        // give 3 and 3 bytes give 4. Slots at or past this index become '='. Example "M":
        // outputLength is 2 and the array holds 4, so the result is "TQ==".
        final int outputLength = (outputBytes * 4 + 2) / 3;
        final int groupCount = (outputBytes + 2) / 3;
        final char[] outputArray = new char[groupCount * 4];
        int inputCount = 0;
        int outputCount = 0;
        while (inputCount < outputBytes) {
            final int oneByte = inputArray[inputCount++] & 0xFF;
            // Missing bytes in the last group count as 0. They only feed chars that become '=', or
            // the low bits of the last real char.
            int twoByte = 0;
            int threeByte = 0;
            if (inputCount < outputBytes) {
                twoByte = (inputArray[inputCount++] & 0xFF);
            }
            if (inputCount < outputBytes) {
                threeByte = (inputArray[inputCount++] & 0xFF);
            }
            int firstSixBits = oneByte >>> 2;
            int secondSixBitgroup = (oneByte & 0x3) << 4 | twoByte >>> 4;
            int thirdSixBitgroup = (twoByte & 0xF) << 2 | threeByte >>> 6;
            int fourthSixBitgroup = threeByte & 0x3F;
            outputArray[outputCount++] = Base64Codec.ALPHABET[firstSixBits];
            outputArray[outputCount++] = Base64Codec.ALPHABET[secondSixBitgroup];
            outputArray[outputCount] = (outputCount < outputLength) ? Base64Codec.ALPHABET[thirdSixBitgroup] : '=';
            ++outputCount;
            outputArray[outputCount] = (outputCount < outputLength) ? Base64Codec.ALPHABET[fourthSixBitgroup] : '=';
            ++outputCount;
        }
        return outputArray;
    }
    
    public static char[] encode(final byte[] inputArray) {
        return encodeLength(inputArray, inputArray.length);
    }
    
    /**
     * The length check runs before the padding is stripped, so unpadded input such as "TQ" is
     * rejected. Example "TQ==": stripping leaves 2 chars, outputLength is 2*3/4=1, and the single
     * byte 77 is written.
     */
    public static byte[] decode(final char[] inputArray) {
        int inputLength = inputArray.length;
        if (inputLength % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        // Every trailing '=' is removed here, not only one or two.
        while (inputLength > 0 && inputArray[inputLength - 1] == '=') {
            --inputLength;
        }
        final int outputLength = inputLength * 3 / 4;
        final byte[] outputArray = new byte[outputLength];
        int inputCount = 0;
        int outputCount = 0;
        while (inputCount < inputLength) {
            final char c1 = inputArray[inputCount++];
            final char c2 = inputArray[inputCount++];
            // Positions removed by padding are read as 'A', whose value is 0. The outputLength
            // checks below drop the bytes built from them.
            final char c3 = (inputCount < inputLength) ? inputArray[inputCount++] : 'A';
            final char c4 = (inputCount < inputLength) ? inputArray[inputCount++] : 'A';
            // This range check keeps the index inside the 128-entry DECODE_TABLE.
            if (c1 > '\u007f' || c2 > '\u007f' || c3 > '\u007f' || c4 > '\u007f') {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            final byte b1 = Base64Codec.DECODE_TABLE[c1];
            final byte b2 = Base64Codec.DECODE_TABLE[c2];
            final byte b3 = Base64Codec.DECODE_TABLE[c3];
            final byte b4 = Base64Codec.DECODE_TABLE[c4];
            if (b1 < 0 || b2 < 0 || b3 < 0 || b4 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            final int toByte1 = b1 << 2 | b2 >>> 4;
            final int toByte2 = (b2 & 0xF) << 4 | b3 >>> 2;
            final int toByte3 = (b3 & 0x3) << 6 | b4;
            outputArray[outputCount++] = (byte)toByte1;
            if (outputCount < outputLength) {
                outputArray[outputCount++] = (byte)toByte2;
            }
            if (outputCount < outputLength) {
                outputArray[outputCount++] = (byte)toByte3;
            }
        }
        return outputArray;
    }
    
    /**
     * Returns the shared array itself, not a copy, so writing to it changes later encoding.
     */
    public static char[] getAlphabet() {
        return Base64Codec.ALPHABET;
    }
}
