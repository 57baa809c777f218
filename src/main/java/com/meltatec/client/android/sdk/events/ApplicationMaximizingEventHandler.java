/*
 * Event bus handler that resumes the SDK when the application is maximizing. It runs on the main
 * thread and acts only when StateService reports PAUSED; in any other state it logs that state at
 * debug level and leaves it unchanged.
 */
package com.meltatec.client.android.sdk.events;

import com.meltatec.client.android.sdk.core.lifecycle.State;
import com.meltatec.client.android.sdk.core.lifecycle.StateService;
import com.meltatec.client.android.sdk.core.logging.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ApplicationMaximizingEventHandler implements IEventHandler<ApplicationMaximizingEvent> {

    public final StateService stateService;

    public ApplicationMaximizingEventHandler(StateService stateService) {
        this.stateService = stateService;
    }

    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void handle(ApplicationMaximizingEvent event) {
        Log.Companion.getLogger().info("Application is maximizing.");

        if (this.stateService.getState() == State.PAUSED) {
            Log.Companion.getLogger().info("Resuming library.");

            try {
                // Exceptions from resume are logged rather than rethrown, so a failed resume does
                // not propagate to the event bus or the main thread.
                this.stateService.resume();
            } catch (Exception e) {
                Log.Companion.getLogger().error("Failed resuming the SDK.", e);
            }
        } else {
            Log.Companion.getLogger().debug("Will not resume the library since its not paused. State is " + this.stateService.getState());
        }

    }
}
