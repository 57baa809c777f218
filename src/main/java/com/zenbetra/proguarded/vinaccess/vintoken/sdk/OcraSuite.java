/*
 * Parses and validates an OCRA suite string of three colon-separated parts, such as
 * "OCRA-1:HOTP-SHA256-8:C-QN08-PSHA1", into typed fields. Each part is first matched against a
 * case-insensitive regex. Parsing then fills the fields: the MAC algorithm and OTP length from the
 * crypto function, and counter, question, hash, session and timestamp settings from the data
 * input. The static validate methods run the same regex checks without building an object.
 * toString rebuilds a suite string from the parsed fields, so the parsing constructor must have
 * run first.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.concurrent.TimeUnit;

public class OcraSuite {

   public static final String SEPARATOR = ":";
   public static final String DASH = "-";
   public static final String SHA512_DIGEST = "sha512";
   public static final String SHA256_DIGEST = "sha256";
   public static final String SHA1_DIGEST = "sha1";
   public static final String HMAC_SHA512 = "HmacSHA512";
   public static final String HMAC_SHA256 = "HmacSHA256";
   public static final String HMAC_SHA1 = "HmacSHA1";
   public static final String TIMESTAMP_PREFIX = "t";
   public static final String SESSION_PREFIX = "s";
   public static final String HASH_PREFIX = "p";
   public static final String QUESTION_PREFIX = "q";
   public static final String COUNTER_PREFIX = "c";
   public static final String MODE_PREFIX = "m";
   public static final String SESSION_TAG = "s";
   public static final String ALGORITHM_PATTERN = "(?i:^OCRA\\-1$)";
   public static final String CRYPTO_FUNCTION_PATTERN = "(?i:^HOTP\\-SHA(1|256|512)\\-(0|[4-9]|10)$)";
   /**
    * A question is Q, then A, N or H, then a length of 4-9 or a two-digit 04-64.
    */
   public static final String DATA_INPUT_QUESTION_PATTERN = "(?i:^[Q][ANH]([4-9]|(0[4-9]|[1-5][0-9]|6[0-4]))$)";
   public static final String HASH_FUNCTION_PATTERN = "(?i:^PSHA(1|256|512)$)";
   public static final String SESSION_PATTERN = "(?i:^S(064|128|256|512)$)";
   /**
    * Allows 1-59 seconds or minutes, or 1-48 hours.
    */
   public static final String TIMESTAMP_PATTERN = "(?i:^T(([1-9]|[1-5][0-9])[SM]|([1-9]|[1-3][0-9]|[4][0-8])[H])$)";
   /**
    * Fixes the segment order as optional C, then Q, then optional P, S and T; the dash between C
    * and Q may be omitted.
    */
   public static final String DATA_INPUT_PATTERN = "(?i:^(C)?((\\-)?[Q])[NAH]([4-9]|(0[4-9]|[1-5][0-9]|6[0-4]))(\\-PSHA(1|256|512))?(\\-S(064|128|256|512))?(\\-T(([1-9]|[1-5][0-9])[SM]|([1-9]|[1-3][0-9]|[4][0-8])[H]))?$)";
   /**
    * These defaults mark a segment as absent: null hashFunction, or 0 for sessionLength or
    * timestampValue, makes formatDataInput leave that segment out.
    */
   public int version = 0;
   public String macAlgorithm = null;
   public int otpLength = -1;
   public boolean useCounter = false;
   public DataEncoding questionType = null;
   public int questionLength = 0;
   public String hashFunction = null;
   public int sessionLength = 0;
   public int timestampValue = 0;
   public TimeUnit timestampUnit = null;


   /**
    * Leaves macAlgorithm and questionType null, so toString on such an instance throws
    * NullPointerException.
    */
   public OcraSuite() {
   }

   public OcraSuite(String ocraSuite) throws EnrollmentException {
      super();
      this.parseSuite(ocraSuite);
   }

   public static void validateSuite(String ocraSuite) throws EnrollmentException {
      if(ocraSuite == null || ocraSuite.trim().length() <= 0) {
         throw new EnrollmentException(1003, "Ocra Suite has null value");
      } else {
         // split drops trailing empty strings, so a suite ending in ":" yields two parts and is
         // rejected.
         String[] parts = ocraSuite.split(":");
         if(parts.length != 3) {
            throw new EnrollmentException(1003, "Ocra Suite has invalid representation: It has to be 3 parts separated by \':\'");
         } else {
            String ocraAlgorithm = parts[0];
            String cryptoFunction = parts[1];
            String dataInput = parts[2];
            validateAlgorithm(ocraAlgorithm);
            validateCryptoFunction(cryptoFunction);
            validateDataInput(dataInput);
         }
      }
   }

   private void parseSuite(String ocraSuite) throws EnrollmentException {
      if(ocraSuite != null && ocraSuite.trim().length() > 0) {
         String[] parts = ocraSuite.split(":");
         if(parts.length != 3) {
            throw new EnrollmentException(1003, "Ocra Suite has invalid representation");
         } else {
            String ocraAlgorithm = parts[0];
            String cryptoFunction = parts[1];
            String dataInput = parts[2];
            validateAlgorithm(ocraAlgorithm);
            // Set as soon as the algorithm passes, because ALGORITHM_PATTERN admits only OCRA-1.
            this.version = 1;
            this.parseCryptoFunction(cryptoFunction);
            this.parseDataInput(dataInput);
         }
      } else {
         throw new EnrollmentException(1003, "Ocra Suite has null value");
      }
   }

   private void parseCryptoFunction(String cryptoFunction) throws EnrollmentException {
      validateCryptoFunction(cryptoFunction);
      // "HOTP-SHA256-8" splits into HOTP, SHA256 and 8; the middle part selects the JCE MAC name.
      String[] parts = cryptoFunction.split("-");
      if(parts.length != 3) {
         throw new EnrollmentException(1003, "Crypto Function has invalid representation [" + cryptoFunction + "]");
      } else {
         String hashAlgorithm = parts[1];
         String digits = parts[2];
         String macInstance;
         if("sha1".equalsIgnoreCase(hashAlgorithm)) {
            macInstance = "HmacSHA1";
         } else if("sha256".equalsIgnoreCase(hashAlgorithm)) {
            macInstance = "HmacSHA256";
         } else {
            if(!"sha512".equalsIgnoreCase(hashAlgorithm)) {
               throw new EnrollmentException(1003, "Invalid or not allowed Ocra Suite CryptoFunction digest [" + hashAlgorithm + "]");
            }

            macInstance = "HmacSHA512";
         }

         this.macAlgorithm = macInstance;
         int length = -1;

         try {
            // Both the field and the local are set; the pattern allows 0, 4-9 or 10 digits, so
            // "10" gives otpLength 10.
            length = this.otpLength = Integer.decode(digits);
         } catch (NumberFormatException e) {
            throw new EnrollmentException(1003, "Invalid or not allowed Ocra Suite OTP length [" + digits + "]");
         }

         if(length == -1) {
            throw new EnrollmentException(1003, "Invalid or not allowed Ocra Suite OTP length");
         }
      }
   }

   private void parseDataInput(String dataInput) throws EnrollmentException {
      validateDataInput(dataInput);
      // Splits on dashes, and also between a leading C and Q, so "CQN08-T1M" becomes C, QN08 and
      // T1M.
      String[] parts = dataInput.split("-|(?<=^[Cc])(?=[Qq])");

      // Each part is tested against every prefix, but the prefixes c, q, p, s and t are distinct,
      // so each part sets at most one group of fields.
      for(String part : parts) {
         if("c".equalsIgnoreCase(part)) {
            this.useCounter = true;
         }

         if(part.toLowerCase().startsWith("q")) {
            if(!part.matches(DATA_INPUT_QUESTION_PATTERN)) {
               throw new EnrollmentException(1003, "Invalid DataInput question");
            }

            this.questionType = DataEncoding.fromCode(part.charAt(1));
            // Digits after the type letter: "QN08" gives length 8.
            this.questionLength = Integer.parseInt(part.substring(2, part.length()));
         }

         if(part.toLowerCase().startsWith("p")) {
            if(!part.toLowerCase().matches(HASH_FUNCTION_PATTERN)) {
               throw new EnrollmentException(1003, "Invalid DataInput hash function [" + part + "]");
            }

            // "psha256" becomes "SHA256"; toString later writes it back after a "P".
            this.hashFunction = part.substring(1, part.length()).toUpperCase();
         }

         if(part.toLowerCase().startsWith("s")) {
            if(!part.matches(SESSION_PATTERN)) {
               throw new EnrollmentException(1003, "Invalid DataInput session [" + part + "]");
            }

            // "S064" parses to 64; formatDataInput restores the leading zero with %03d.
            this.sessionLength = Integer.parseInt(part.substring(1, part.length()));
         }

         if(part.toLowerCase().startsWith("t")) {
            if(!part.matches(TIMESTAMP_PATTERN)) {
               throw new EnrollmentException(1003, "Invalid DataInput timestamp [" + part + "]");
            }

            this.timestampUnit = part.toLowerCase().endsWith("s")?TimeUnit.SECONDS:(part.toLowerCase().endsWith("m")?TimeUnit.MINUTES:TimeUnit.HOURS);
            // The number sits between T and the unit letter: "T12H" gives 12 with HOURS.
            this.timestampValue = Integer.parseInt(part.substring(1, part.length() - 1));
         }
      }

   }

   public static void validateAlgorithm(String ocraAlgorithm) throws EnrollmentException {
      if(ocraAlgorithm == null || !ocraAlgorithm.matches(ALGORITHM_PATTERN)) {
         throw new EnrollmentException(1003, "Null or invalid Ocra Suite algorithm [" + ocraAlgorithm + "]");
      }
   }

   public static void validateCryptoFunction(String cryptoFunction) throws EnrollmentException {
      if(cryptoFunction != null && cryptoFunction.trim().length() > 0) {
         if(!cryptoFunction.matches(CRYPTO_FUNCTION_PATTERN)) {
            throw new EnrollmentException(1003, "Ocra Suite CryptoFunction has invalid value [" + cryptoFunction + "]");
         }
      } else {
         throw new EnrollmentException(1003, "Ocra Suite CryptoFunction has null or empty value");
      }
   }

   public static void validateDataInput(String dataInput) throws EnrollmentException {
      if(dataInput != null && dataInput.trim().length() > 0) {
         if(!dataInput.matches(DATA_INPUT_PATTERN)) {
            throw new EnrollmentException(1003, "Ocra Suite DataInput has invalid value [" + dataInput + "]");
         }
      } else {
         throw new EnrollmentException(1003, "Ocra Suite DataInput has null value");
      }
   }

   /**
    * Writes the segments in the order DATA_INPUT_PATTERN requires, each one only when its field is
    * set.
    */
   private String formatDataInput() {
      StringBuilder dataInput = new StringBuilder();
      if(this.useCounter) {
         dataInput.append("C");
      }

      // A dash goes in only when "C" was written, so a suite with no counter starts straight with
      // Q.
      if(dataInput.length() != 0) {
         dataInput.append("-");
      }

      dataInput.append("Q");
      dataInput.append(this.questionType.getCode());
      // Written as a plain int, so a parsed "QN08" comes back as "QN8"; that still matches the
      // patterns.
      dataInput.append(this.questionLength);
      if(this.hashFunction != null) {
         dataInput.append("-");
         dataInput.append("P");
         dataInput.append(this.hashFunction);
      }

      if(this.sessionLength > 0) {
         dataInput.append("-");
         dataInput.append("S");
         dataInput.append(String.format("%03d", this.sessionLength));
      }

      if(this.timestampValue > 0) {
         dataInput.append("-");
         dataInput.append("T");
         dataInput.append(this.timestampValue);
         if(this.timestampUnit == TimeUnit.SECONDS) {
            dataInput.append("S");
         }

         if(this.timestampUnit == TimeUnit.MINUTES) {
            dataInput.append("M");
         }

         if(this.timestampUnit == TimeUnit.HOURS) {
            dataInput.append("H");
         }
      }

      return dataInput.toString();
   }

   public int getVersion() {
      return this.version;
   }

   public String getMacAlgorithm() {
      return this.macAlgorithm;
   }

   public int getOtpLength() {
      return this.otpLength;
   }

   public boolean isUseCounter() {
      return this.useCounter;
   }

   public DataEncoding getQuestionType() {
      return this.questionType;
   }

   public int getQuestionLength() {
      return this.questionLength;
   }

   public String getHashFunction() {
      return this.hashFunction;
   }

   public int getSessionLength() {
      return this.sessionLength;
   }

   public int getTimestampValue() {
      return this.timestampValue;
   }

   public TimeUnit getTimestampUnit() {
      return this.timestampUnit;
   }

   @Override
   public String toString() {
      // Strips "Hmac" to get the hash name, e.g. "HmacSHA256" gives "SHA256"; "C-QN08" with 8
      // digits renders as "OCRA-1:HOTP-SHA256-8:C-QN8".
      return "OCRA-" + this.version + ":" + "HOTP-" + this.macAlgorithm.replace("Hmac", "") + "-" + this.otpLength + ":" + this.formatDataInput();
   }
}
