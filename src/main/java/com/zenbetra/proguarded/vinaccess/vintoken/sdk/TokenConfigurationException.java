/*
 * A VinTokenException subtype that adds no state or behaviour: each constructor passes its return
 * code or codes, description and cause unchanged to the matching superclass constructor. Callers
 * can therefore catch these failures separately by type.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

public class TokenConfigurationException extends VinTokenException {

   public static final long SERIAL_VERSION_UID = -2755164786027868451L;


   public TokenConfigurationException(int rc) {
      super(rc);
   }

   /**
    * Takes a base code plus an extended code, in addition to the single-code forms below.
    */
   public TokenConfigurationException(int baseRc, int extRc, String detailDescription) {
      super(baseRc, extRc, detailDescription);
   }

   public TokenConfigurationException(int baseRc, int extRc, String detailDescription, Throwable e) {
      super(baseRc, extRc, detailDescription, e);
   }

   public TokenConfigurationException(int rc, String detailDescription) {
      super(rc, detailDescription);
   }

   public TokenConfigurationException(int rc, String detailDescription, Throwable cause) {
      super(rc, detailDescription, cause);
   }

   public TokenConfigurationException(int rc, Throwable cause) {
      super(rc, cause);
   }

   /**
    * Wraps another VinTokenException, leaving it to the superclass to decide what is carried over.
    */
   public TokenConfigurationException(VinTokenException e) {
      super(e);
   }
}
