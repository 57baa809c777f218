package com.meltatec.client.android.sdk.backend.events;

import com.meltatec.client.android.sdk.backend.BackendEventService;

import f.l.b.d_2;

import h.a.a.m;
import h.a.a.r;

/**
 * Bridges BackendNewSessionStartedEvent to the backend service and keeps no state besides that
 * service.
 */
public final class BackendNewSessionStartedEventHandler
{
  public final BackendEventService backendEventService;
  
  public BackendNewSessionStartedEventHandler(BackendEventService backendEventService)
  {
    d_2.e(backendEventService, "backendEventService");
    this.backendEventService = backendEventService;
  }
  
  @m(threadMode=r.POSTING)
  public final void handle(BackendNewSessionStartedEvent backendNewSessionStartedEvent)
  {
    d_2.e(backendNewSessionStartedEvent, "backendNewSessionStartedEvent");
    // The session ID is passed on as received, with no filtering or duplicate check here.
    backendEventService.publishNewSessionStarted(backendNewSessionStartedEvent.getSessionID());
  }
}
