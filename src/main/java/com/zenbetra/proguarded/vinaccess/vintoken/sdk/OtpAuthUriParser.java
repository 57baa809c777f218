/*
 * Turns an otpauth key URI into a TokenDescriptor2. The scheme, type and secret are checked first,
 * in that order, and go to the builder's constructor. Label, issuer, algorithm, digits and period
 * are then added from the path and the query. Each rejected value is logged and thrown as a
 * TokenAuthException with its own code from 3603 to 3610. The algorithm, digits and period have
 * defaults of SHA1, 6 and 30, so the built descriptor always carries those three.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

import java.net.URI;

public class OtpAuthUriParser {

   public static final String SCHEME_OTPAUTH = "otpauth";
   public static final String PARAM_SECRET = "secret";
   public static final String PARAM_ISSUER = "issuer";
   public static final String PARAM_ALGORITHM = "algorithm";
   public static final String PARAM_DIGITS = "digits";
   public static final String PARAM_PERIOD = "period";
   public static final int DEFAULT_DIGITS = 6;
   public static final String DEFAULT_ALGORITHM = "SHA1";
   public static final long DEFAULT_PERIOD = 30L;
   public static final String ALGORITHM_SHA1 = "SHA1";
   public static final String ALGORITHM_SHA256 = "SHA256";
   public static final String ALGORITHM_SHA512 = "SHA512";
   public static final int SIX_DIGITS = 6;
   public static final int EIGHT_DIGITS = 8;
   public static final String LABEL_SEPARATOR = ":";
   public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(OtpAuthUriParser.class);


   /**
    * A null URI fails with 3603 before any field is read.
    */
   public static TokenDescriptor2 parseUri(URI uri) throws TokenAuthException {
      if(uri == null) {
         LOG.error("Null URI parameter");
         throw new TokenAuthException(3603, "Null URI parameter");
      } else {
         String scheme = parseScheme(uri);
         TokenType type = parseType(uri);
         String secret = parseSecret(uri);
         TokenDescriptorBuilder2 builder = new TokenDescriptorBuilder2(scheme, type, secret);
         String path = uri.getPath();
         String label = extractLabel(path);
         // Label and issuer are optional; empty values are left unset on the builder, not stored
         // as empty strings.
         if(!StringUtil.isEmpty(label)) {
            builder.withLabel(label);
         }

         String issuer = UriQueryHelper.getParam(uri, "issuer");
         if(!StringUtil.isEmpty(issuer)) {
            builder.withIssuer(issuer);
         }

         String algorithm = parseAlgorithm(uri, "SHA1");
         // parseAlgorithm never returns an empty value, and parseDigits and parsePeriod never
         // return null, so these three setters always run.
         if(!StringUtil.isEmpty(algorithm)) {
            builder.withAlgorithm(algorithm);
         }

         Integer digits = parseDigits(uri, DEFAULT_DIGITS);
         if(digits != null) {
            builder.withDigits(digits);
         }

         Long period = parsePeriod(uri, 30L);
         if(period != null) {
            builder.withPeriod(period);
         }

         return builder.build();
      }
   }

   /**
    * Only 6 or 8 are accepted: "7" and "abc" both fail with 3608, while an absent or empty
    * parameter gives defaultDigit.
    */
   public static Integer parseDigits(URI uri, int defaultDigit) throws TokenAuthException {
      String digit = UriQueryHelper.getParam(uri, "digits");
      if(StringUtil.isEmpty(digit)) {
         return Integer.valueOf(defaultDigit);
      } else {
         int d = 0;

         try {
            d = (new Integer(digit)).intValue();
         } catch (NumberFormatException e) {
            LOG.error("Invalid digits in URI");
            throw new TokenAuthException(3608, "Invalid digits in URI");
         }

         if(d != SIX_DIGITS && d != EIGHT_DIGITS) {
            LOG.error("Invalid digits in URI [" + d + "]");
            throw new TokenAuthException(3608, "The digits value must be 6 or 8");
         } else {
            return Integer.valueOf(d);
         }
      }
   }

   /**
    * Any value that Long parses is returned as it is, e.g. "60" gives 60; text such as "abc" fails
    * with 3609.
    */
   public static Long parsePeriod(URI uri, long defaultPeriod) throws TokenAuthException {
      String period = UriQueryHelper.getParam(uri, "period");
      if(StringUtil.isEmpty(period)) {
         return Long.valueOf(defaultPeriod);
      } else {
         try {
            return new Long(period);
         } catch (NumberFormatException e) {
            LOG.error("Invalid period in URI");
            throw new TokenAuthException(3609, "Invalid period in URI");
         }
      }
   }

   /**
    * Keeps only the text after the first colon, trimmed, so "/Issuer:user" gives "user"; with no
    * colon, the whole path comes back unchanged, leading slash included.
    */
   public static String extractLabel(String path) {
      if(StringUtil.isEmpty(path)) {
         return null;
      } else {
         if(path.contains(":")) {
            int begin = path.indexOf(":") + 1;
            path = path.substring(begin, path.length()).trim();
         }

         return path;
      }
   }

   public static String parseAlgorithm(URI uri, String defaultAlgorithm) throws TokenAuthException {
      String algorithm = UriQueryHelper.getParam(uri, "algorithm");
      if(StringUtil.isEmpty(algorithm)) {
         return defaultAlgorithm;
      } else {
         // Upper-casing lets "sha256" pass and come back as "SHA256"; any name other than the
         // three SHA variants fails with 3607.
         algorithm = algorithm.toUpperCase();
         if("SHA1".equals(algorithm) || "SHA256".equals(algorithm) || "SHA512".equals(algorithm)) {
            return algorithm;
         } else {
            LOG.error("Invalid algorithm in URI [" + algorithm + "]");
            throw new TokenAuthException(3607, "Invalid algorithm in URI [" + algorithm + "]");
         }
      }
   }

   public static String parseScheme(URI uri) throws TokenAuthException {
      String scheme = uri.getScheme();
      if(StringUtil.isEmpty(scheme)) {
         LOG.error("Missing scheme in URI");
         throw new TokenAuthException(3604, "Missing scheme in URI");
      } else {
         // The scheme is compared in lower case, so "OTPAUTH" is accepted and returned as
         // "otpauth".
         scheme = scheme.toLowerCase();
         if(!"otpauth".equals(scheme)) {
            LOG.error("Invalid scheme in URI [" + scheme + "]");
            throw new TokenAuthException(3604, "Invalid scheme in URI [" + scheme + "]");
         } else {
            return scheme;
         }
      }
   }

   public static TokenType parseType(URI uri) throws TokenAuthException {
      String type = uri.getAuthority();
      if(StringUtil.isEmpty(type)) {
         LOG.error("Missing otp type in URI");
         throw new TokenAuthException(3605, "Missing otp type in URI");
      } else {
         type = type.toLowerCase();
         TokenType tt = TokenType.fromString(type);
         // Only TOTP is accepted; any other type, or a name fromString does not map to TOTP, fails
         // with 3605.
         if(tt != null && tt == TokenType.TOTP) {
            return tt;
         } else {
            LOG.error("Invalid otp type in URI");
            throw new TokenAuthException(3605, "Invalid otp type in URI");
         }
      }
   }

   /**
    * A missing secret fails with 3606 and a non-Base32 secret with 3610; the valid secret is
    * returned as given, not decoded.
    */
   public static String parseSecret(URI uri) throws TokenAuthException {
      String secret = UriQueryHelper.getParam(uri, "secret");
      if(StringUtil.isEmpty(secret)) {
         LOG.error("Missing secret in URI");
         throw new TokenAuthException(3606, "Missing secret in URI");
      } else if(!Base32.isValid(secret)) {
         LOG.error("Invalid secret in URI: The format must be Base32");
         throw new TokenAuthException(3610, "Invalid secret in URI: The format must be Base32");
      } else {
         return secret;
      }
   }
}
