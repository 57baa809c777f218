/*
 * Holds the fields of a parsed otpauth key URI. It is created only from a TokenDescriptorBuilder2,
 * whose values it copies through the builder's static getters at construction. Later changes to
 * that builder therefore do not reach an already built descriptor.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenType;

public class TokenDescriptor2 {

   public String scheme;
   public TokenType type;
   public String secret;
   public String label;
   public String issuer;
   public String algorithm;
   /**
    * Boxed so that null can mean "never set"; descriptors built by OtpAuthUriParser always have
    * digits and period filled.
    */
   public Integer digits;
   public Long period;


   public TokenDescriptor2(TokenDescriptorBuilder2 builder) {
      this.scheme = TokenDescriptorBuilder2.getScheme(builder);
      this.type = TokenDescriptorBuilder2.getType(builder);
      this.secret = TokenDescriptorBuilder2.getSecret(builder);
      this.label = TokenDescriptorBuilder2.getLabel(builder);
      this.issuer = TokenDescriptorBuilder2.getIssuer(builder);
      this.algorithm = TokenDescriptorBuilder2.getAlgorithm(builder);
      this.digits = TokenDescriptorBuilder2.getDigits(builder);
      this.period = TokenDescriptorBuilder2.getPeriod(builder);
   }

   /**
    * The marker is ignored; TokenDescriptorBuilder2.build reaches this constructor by passing
    * null.
    */
   public TokenDescriptor2(TokenDescriptorBuilder2 builder, ConstructorMarker marker) {
      this(builder);
   }

   public String getScheme() {
      return this.scheme;
   }

   public TokenType getType() {
      return this.type;
   }

   public String getSecret() {
      return this.secret;
   }

   public String getLabel() {
      return this.label;
   }

   public String getIssuer() {
      return this.issuer;
   }

   public String getAlgorithm() {
      return this.algorithm;
   }

   public Integer getDigits() {
      return this.digits;
   }

   public Long getPeriod() {
      return this.period;
   }

}
