/*
 * Fills a static table that maps each DataEncoding ordinal to a fixed case number (NUMERIC 1,
 * ALPHANUMERIC 2, HEXADECIMAL 3), so a switch can branch on these numbers; an encoding not listed
 * keeps 0.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

public class EncodingSwitchMap {

   public static final int[] $SwitchMap$com$zenbetra$proguarded$vinaccess$vintoken$sdk$DataEncoding = new int[DataEncoding.values().length];


   static {
      try {
         $SwitchMap$com$zenbetra$proguarded$vinaccess$vintoken$sdk$DataEncoding[DataEncoding.NUMERIC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$zenbetra$proguarded$vinaccess$vintoken$sdk$DataEncoding[DataEncoding.ALPHANUMERIC.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$zenbetra$proguarded$vinaccess$vintoken$sdk$DataEncoding[DataEncoding.HEXADECIMAL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
