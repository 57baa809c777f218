/*
 * Keeps the SDK's lifecycle state and drives the collection orchestrator as it changes. pause and
 * resume come from callers, while session and configuration events arrive through the event bus on
 * the main thread. Those four methods are synchronized on the service, so each check, orchestrator
 * call and state write happens as one step. setState itself takes no lock.
 */
package com.meltatec.client.android.sdk.core.lifecycle;

import com.meltatec.client.android.sdk.collection.CollectionOrchestrator;
import com.meltatec.client.android.sdk.core.logging.Log;
import com.meltatec.client.android.sdk.events.ConfigurationLoadedEvent;
import com.meltatec.client.android.sdk.events.NewSessionStartedEvent;
import com.meltatec.client.android.sdk.events.StateChangedEvent;
import com.meltatec.client.android.sdk.techicalServices.events.EventBusService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The SDK's state machine: STARTING until the server opens a session, then STARTED, PAUSED while
 * paused. Every change is posted as a StateChangedEvent.
 */
public final class StateService {
    public final EventBusService eventBusService;
    public final CollectionOrchestrator collectionOrchestrator;
    /**
     * Volatile, so getState on any thread sees the latest write without taking the lock.
     */
    public volatile State state = State.STOPPED;

    public StateService(EventBusService eventBusService, CollectionOrchestrator collectionOrchestrator) {
        this.eventBusService = eventBusService;
        this.collectionOrchestrator = collectionOrchestrator;
    }

    public final State getState() {
        return state;
    }

    /**
     * The field is written before publishing, so a subscriber that calls getState sees the new
     * value. The change is published even when the state is the same.
     */
    public final void setState(State state) {
        Log.Companion.getLogger().debug("State changed from " + this.state + " to " + state);
        this.state = state;
        eventBusService.publish(new StateChangedEvent(state));
    }

    public final synchronized void pause() {
        // Only STARTED can pause. STARTING, STOPPED, FAULTED and PAUSED are left as they are.
        if (state != State.STARTED) {
            Log.Companion.getLogger().debug("Will not pause the library since its not started. State is " + state);
            return;
        }
        // Collection is paused before PAUSED is published, so listeners find collection already
        // halted.
        collectionOrchestrator.pause();
        setState(State.PAUSED);
    }

    public final synchronized void resume() {
        if (state != State.PAUSED) {
            Log.Companion.getLogger().debug("Will not resume the library since its not paused. State is " + state);
            return;
        }
        collectionOrchestrator.resume();
        setState(State.STARTED);
    }

    /**
     * A session opened while paused is collected from once the library resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final synchronized void handle(NewSessionStartedEvent event) {
        Log.Companion.getLogger().info("New session started: " + event.getSessionID());
        // A session opened while STOPPED is ignored. From STARTING or FAULTED it starts session
        // collection and moves to STARTED.
        if (state == State.PAUSED || state == State.STOPPED) {
            return;
        }
        collectionOrchestrator.startNewSessionCollection();
        // From STARTED, startNewSessionCollection is still called for each new session, but no
        // state change is published.
        if (state != State.STARTED) {
            setState(State.STARTED);
        }
    }

    /**
     * The server's configuration switches collectors off and on; a disabled SDK stops collecting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final synchronized void handle(ConfigurationLoadedEvent event) {
        // Nothing is applied while STOPPED, so a configuration arriving after a stop leaves the
        // collectors alone.
        if (state == State.STOPPED) {
            return;
        }
        collectionOrchestrator.applyConfigurations();
        // Configurations are applied first, so even a disabling configuration is applied before
        // stop runs.
        if (!event.isSDKEnabled()) {
            collectionOrchestrator.stop();
            setState(State.STOPPED);
        }
    }
}
