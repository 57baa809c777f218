/*
 * Relays each BackendNewSessionStartedEvent received from the greenrobot EventBus to
 * BackendEventService.publishNewSessionStarted, passing on only the session ID. The constructor
 * rejects a null service.
 */
package com.meltatec.client.android.sdk.backend.events;

import com.meltatec.client.android.sdk.backend.BackendEventService;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BackendNewSessionStartedEventHandler
{
  public final BackendEventService backendEventService;
  
  public BackendNewSessionStartedEventHandler(BackendEventService backendEventService)
  {
    Intrinsics.checkNotNullParameter(backendEventService, "backendEventService");
    this.backendEventService = backendEventService;
  }
  
  /**
   * POSTING mode delivers the event on the thread that posted it, so publishing happens
   * synchronously within that post call.
   */
  @Subscribe(threadMode=ThreadMode.POSTING)
  public final void handle(BackendNewSessionStartedEvent backendNewSessionStartedEvent)
  {
    Intrinsics.checkNotNullParameter(backendNewSessionStartedEvent, "backendNewSessionStartedEvent");
    backendEventService.publishNewSessionStarted(backendNewSessionStartedEvent.getSessionID());
  }
}
