/*
 * Computes HMAC-based one-time passwords from a hex key and a hex challenge. The challenge is
 * left-padded to 8 bytes and HMAC-ed with the chosen JCE algorithm. Four bytes at an offset taken
 * from the digest's last byte are cut down to the requested number of decimal digits. The SHA-1,
 * SHA-256 and SHA-512 entry points all route through computeOtp; computeOtpFromBytes does the same
 * with a raw key.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HotpCalculator2 {

   /**
    * Indexed by digit count, so replySize values from 0 to 8 are the only ones that do not throw
    * ArrayIndexOutOfBoundsException.
    */
   public static final int[] POWERS_OF_TEN = new int[]{1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};


   public static String generateHotpSha1(String key, String challenge, String replySize) {
      return computeOtp(key, challenge, replySize, "HmacSHA1");
   }

   public static String computeOtp(String key, String challenge, String replySize, String cryptoFunction) {
      // Integer.decode also accepts "0x" or "#" hex and leading-zero octal forms, e.g. "06" gives
      // 6.
      int dig = Integer.decode(replySize).intValue();

      // Pads to 16 hex characters, i.e. an 8-byte message; "1" becomes fifteen zeros then "1".
      while(challenge.length() < 16) {
         challenge = "0" + challenge;
      }

      byte[] msg = hexToBytes(challenge);
      byte[] hash = hmacDigest(cryptoFunction, hexToBytes(key), msg);
      // The low 4 bits of the last byte give an offset from 0 to 15, so offset+3 stays inside even
      // a 20-byte SHA-1 digest.
      int offset = hash[hash.length - 1] & 15;
      // Masking the top byte with 127 clears the sign bit, so the 31-bit value is never negative
      // before the modulo.
      int binary = (hash[offset] & 127) << 24 | (hash[offset + 1] & 255) << 16 | (hash[offset + 2] & 255) << 8 | hash[offset + 3] & 255;
      // Keeps the low decimal digits, e.g. 1284755224 with dig 6 gives 755224.
      int otp = binary % POWERS_OF_TEN[dig];

      String result;
      // Restores leading zeros lost by toString, e.g. 4321 with dig 6 becomes "004321".
      for(result = Integer.toString(otp); result.length() < dig; result = "0" + result) {
         ;
      }

      return result;
   }

   /**
    * Same steps as computeOtp, but the key bytes are used as given, with no hex conversion.
    */
   public static String computeOtpFromBytes(byte[] key, String challenge, String replySize, String cryptoFunction) {
      int dig = Integer.decode(replySize).intValue();

      while(challenge.length() < 16) {
         challenge = "0" + challenge;
      }

      byte[] msg = hexToBytes(challenge);
      byte[] hash = hmacDigest(cryptoFunction, key, msg);
      int offset = hash[hash.length - 1] & 15;
      int binary = (hash[offset] & 127) << 24 | (hash[offset + 1] & 255) << 16 | (hash[offset + 2] & 255) << 8 | hash[offset + 3] & 255;
      int otp = binary % POWERS_OF_TEN[dig];

      String result;
      for(result = Integer.toString(otp); result.length() < dig; result = "0" + result) {
         ;
      }

      return result;
   }

   public static byte[] hexToBytes(String hex) {
      // the "10" prefix keeps leading zero bytes; the extra first byte is dropped below
      byte[] bArray = (new BigInteger("10" + hex, 16)).toByteArray();
      // The BigInteger's first byte is the 0x10 from the prefix, so it is skipped; "00ff" yields
      // {0x00, 0xff}, and an empty string yields an empty array.
      byte[] ret = new byte[bArray.length - 1];
      int i = 0;

      int j;
      for(j = bArray.length; i < j - 1; ++i) {
         ret[i] = bArray[i + 1];
      }

      return ret;
   }

   public static byte[] hmacDigest(String cryptoFunction, byte[] keyBytes, byte[] text) {
      try {
         Mac hmac = Mac.getInstance(cryptoFunction);
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "RAW");
         hmac.init(keySpec);
         return hmac.doFinal(text);
      } catch (GeneralSecurityException e) {
         // Wraps unknown-algorithm or bad-key failures in an unchecked exception, so the OTP
         // methods declare no checked exceptions.
         throw new UndeclaredThrowableException(e);
      }
   }

   public static String generateHotpSha256(String key, String challenge, String replySize) {
      return computeOtp(key, challenge, replySize, "HmacSHA256");
   }

   public static String generateHotpSha512(String key, String challenge, String replySize) {
      return computeOtp(key, challenge, replySize, "HmacSHA512");
   }

}
