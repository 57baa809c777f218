/*
 * Event object holding the ID of a newly started backend session. The constructor rejects a null
 * ID, so getSessionID never returns null.
 */
package com.meltatec.client.android.sdk.backend.events;

import com.meltatec.client.android.sdk.events.IEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackendNewSessionStartedEvent
  implements IEvent
{
  public final String sessionID;
  
  public BackendNewSessionStartedEvent(String sessionID)
  {
    Intrinsics.checkNotNullParameter(sessionID, "sessionID");
    this.sessionID = sessionID;
  }
  
  public final String getSessionID()
  {
    return sessionID;
  }
}
