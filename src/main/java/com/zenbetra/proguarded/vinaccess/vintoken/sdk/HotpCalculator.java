package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * @brief Implements the RFC4226 HOTP algorithm
 */
public class HotpCalculator
{
    /**
     * Luhn doubling table: each index maps to the digit sum of twice its value. For example 7
     * becomes 14, which becomes 1+4 = 5.
     */
    public static final int[]          CHECKSUM_DIGIT_MAP   = { 0, 2, 4, 6, 8, 1, 3, 5, 7, 9 };
    /**
     * Indexed by digits, so digits must be 0 to 8. A value of 9 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[]          POWERS_OF_TEN        = { 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000 };

    // These are used to calculate the check-sum digits.
    //    0 1 2 3 4 5 6 7 8 9
    //    0 2 4 6 8 1 3 5 7 9
    /**
     * Calculates the Luhn checksum
     * @param num the number to check
     * @param digits number of digits to check
     * @return the checksum digit
     */
    public static int luhnChecksum(long num, int digits) 
    {
        // Starting at 1 doubles the rightmost digit, because the check digit is appended to its
        // right. For example luhnChecksum(12, 2) gives 4+1 = 5, then 10-5 = 5, so the full code is
        // 125.
        int doubleDigit = 1;
        int total = 0;
        while (0 < digits--) 
        {
            // Positions beyond the length of num read as 0 and add nothing to the total.
            int digit = (int) (num % 10);
            num /= 10;
            if (doubleDigit++ % 2 == 1) 
            {
                digit = CHECKSUM_DIGIT_MAP[digit];
            }
            total += digit;
        }
        int result = total % 10;
        if (result > 0) 
        {
            result = 10 - result;
        }
        return result;
    }

	/**
     * This method uses the JCE to compute an HMAC-SHA1
     * Hashed Message Authentication Code.
     * 
     * @param keyBytes: the bytes to use for the HMAC key
     * @param message: the message or text to be authenticated.
     * @throws NoSuchAlgorithmException if no provider makes either
     * HmacSHA1 or HMAC-SHA-1 digest algorithms available.
     * @throws InvalidKeyException
     *             The secret provided was not a valid HMAC key.
     */
    public static byte[] hmacSha1(byte[] keyBytes, byte[] message)
			throws InvalidKeyException, NoSuchAlgorithmException 
    {
		Mac hmac;
		try 
		{
			// Some providers register the HMAC under this alternative name only.
			hmac = Mac.getInstance("HmacSHA1");
		} 
		catch (NoSuchAlgorithmException nsae) 
		{
			hmac = Mac.getInstance("HMAC-SHA-1");
		}
		SecretKeySpec macKey = new SecretKeySpec(keyBytes, "RAW");
		hmac.init(macKey);
		return hmac.doFinal(message);
	}

    
    /**
     * Calculates RFC 4226 HOTP value
     * @param secret the shared secret 
     * @param point the counter value or time
     * @param digits the token length
     * @param addChecksum add a luhn checksum
     * @param truncationOffset the offset into the MAC result to begin truncation.  
     * @return the OTP, left-padded with zeros
     * @throws InvalidKeyException the secret is not a valid HMAC key
     * @throws NoSuchAlgorithmException no HMAC-SHA1 provider is available
     */
    static public String hotp(byte[] secret, long point, int digits, boolean addChecksum, int truncationOffset)  throws InvalidKeyException, NoSuchAlgorithmException 
    {
        // Final string width, including the check digit when one is added.
        int checksumDigits = addChecksum ? (digits + 1) : digits;

        // The counter is encoded big-endian in 8 bytes. For example 1 becomes 00 00 00 00 00 00 00
        // 01.
        byte[] data = new byte[8];
        long value = point;
        for (int i = 7; i >= 0; value >>= 8, i--) 
        {
             data[i] = (byte) (value & 0xFF);
        }

        byte[] mac = hmacSha1(secret, data);

        // An offset within range is used as given; otherwise the offset is
        // taken from the low four bits of the last MAC byte.
        final int offsetBits = 4;
        int offsetMask = ((int) Math.pow(2, offsetBits)) -1;
        // An offset is accepted only if four bytes fit after it: 0 to 15 for a 20-byte HMAC-SHA1
        // result. Any other value, such as the configured default -1, switches to dynamic
        // truncation, whose maximum of 15 stays in range.
        if (truncationOffset < 0 || truncationOffset >= (mac.length - 4))
        {
        	truncationOffset = (mac[mac.length - 1] & offsetMask);
        }

        // The top bit is masked so the 31-bit value is never negative.
        int binary =
        		((mac[truncationOffset] & 0x7f) << 24) |
        		((mac[truncationOffset + 1] & 0xff) << 16) |
        		((mac[truncationOffset + 2] & 0xff) << 8) |
        		((mac[truncationOffset + 3] & 0xff));

        // For example 1284755224 with 6 digits gives 755224.
        int otp = binary % POWERS_OF_TEN[digits];
        if (addChecksum) {
            // The checksum covers exactly `digits` positions, with leading zeros counted as zeros.
            otp = (otp * 10) + luhnChecksum(otp, digits);
        }
        String result = Integer.toString(otp);
        // For example 1234 with 6 digits becomes "001234".
        while (result.length() < checksumDigits) {
            result = "0" + result;
        }
        return result;
    }

}
