/*
 * Collects the fields of an otpauth token: scheme, type and secret are required by the
 * constructor, and the other fields are set through chainable with* methods that return this.
 * build hands the builder to TokenDescriptor2, which reads every field back through the static
 * getters below. No value is validated here; OtpAuthUriParser checks each one before it is set.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

public class TokenDescriptorBuilder2 {

   public String scheme;
   public TokenType type;
   public String secret;
   public String label;
   public String issuer;
   public String algorithm;
   public Integer digits;
   public Long period;


   /**
    * Optional fields start as null until a with* call sets them.
    */
   public TokenDescriptorBuilder2(String scheme, TokenType type, String secret) {
      this.scheme = scheme;
      this.type = type;
      this.secret = secret;
   }

   public TokenDescriptor2 build() {
      // Each call creates a new descriptor from the current values, so the builder can be changed
      // and built again.
      return new TokenDescriptor2(this, null);
   }

   /**
    * Passing null clears a value that was set before.
    */
   public TokenDescriptorBuilder2 withDigits(Integer digits) {
      this.digits = digits;
      return this;
   }

   public TokenDescriptorBuilder2 withPeriod(Long period) {
      this.period = period;
      return this;
   }

   public TokenDescriptorBuilder2 withLabel(String label) {
      this.label = label;
      return this;
   }

   public TokenDescriptorBuilder2 withIssuer(String issuer) {
      this.issuer = issuer;
      return this;
   }

   public TokenDescriptorBuilder2 withAlgorithm(String algorithm) {
      this.algorithm = algorithm;
      return this;
   }

   /**
    * Static accessors that take the builder as an argument; TokenDescriptor2's constructor reads
    * all eight fields through them.
    */
   public static String getScheme(TokenDescriptorBuilder2 builder) {
      return builder.scheme;
   }

   public static TokenType getType(TokenDescriptorBuilder2 builder) {
      return builder.type;
   }

   public static String getSecret(TokenDescriptorBuilder2 builder) {
      return builder.secret;
   }

   public static String getLabel(TokenDescriptorBuilder2 builder) {
      return builder.label;
   }

   public static String getIssuer(TokenDescriptorBuilder2 builder) {
      return builder.issuer;
   }

   public static String getAlgorithm(TokenDescriptorBuilder2 builder) {
      return builder.algorithm;
   }

   public static Integer getDigits(TokenDescriptorBuilder2 builder) {
      return builder.digits;
   }

   public static Long getPeriod(TokenDescriptorBuilder2 builder) {
      return builder.period;
   }
}
