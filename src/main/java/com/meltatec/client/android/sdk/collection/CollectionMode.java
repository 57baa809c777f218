/*
 * Collector scheduling modes; only Continuous collectors start during immediate collection.
 */
package com.meltatec.client.android.sdk.collection;

public enum CollectionMode
{
  Continuous,  OncePerSession,  ContinuousPerSession;
  
  private CollectionMode() {}
}
