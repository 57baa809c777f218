package com.meltatec.client.android.sdk.backend.events;

import com.meltatec.client.android.sdk.events.IEvent;

import f.l.b.d_2;

/**
 * Immutable event carrying the new session ID, which the handler forwards unchanged to
 * BackendEventService.
 */
public final class BackendNewSessionStartedEvent
  implements IEvent
{
  public final String sessionID;
  
  public BackendNewSessionStartedEvent(String sessionID)
  {
    d_2.e(sessionID, "sessionID");
    this.sessionID = sessionID;
  }
  
  public final String getSessionID()
  {
    return sessionID;
  }
}
