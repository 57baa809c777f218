/*
 * A VinTokenException subtype with no added state: each of its constructors forwards its return
 * code, description and cause unchanged to the matching superclass constructor.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import com.zenbetra.vinaccess.vintoken.sdk.exception.VinTokenException;

public class TokenOperationException extends VinTokenException {

   public static final long SERIAL_VERSION_UID = 1557798805441575649L;


   public TokenOperationException(int rc) {
      super(rc);
   }

   public TokenOperationException(int rc, String detailDescription) {
      super(rc, detailDescription);
   }

   public TokenOperationException(int rc, String detailDescription, Throwable cause) {
      super(rc, detailDescription, cause);
   }

   public TokenOperationException(int rc, Throwable cause) {
      super(rc, cause);
   }
}
