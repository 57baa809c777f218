/*
 * Event bus handler that pauses the SDK when the application is minimized. It runs on the main
 * thread and acts only when StateService reports STARTED, so a repeated or early minimize event
 * leaves other states untouched and is only logged at debug level.
 */
package com.meltatec.client.android.sdk.events;

import com.meltatec.client.android.sdk.core.lifecycle.State;
import com.meltatec.client.android.sdk.core.lifecycle.StateService;
import com.meltatec.client.android.sdk.core.logging.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ApplicationMinimizedEventHandler implements IEventHandler<ApplicationMinimizedEvent> {

    public final StateService stateService;

    public ApplicationMinimizedEventHandler(StateService stateService) {
        this.stateService = stateService;
    }

    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void handle(ApplicationMinimizedEvent event) {
        Log.Companion.getLogger().info("Application minimized.");

        if (this.stateService.getState() == State.STARTED) {
            Log.Companion.getLogger().info("Pausing library.");

            try {
                // Any exception from pause is caught and logged, so the handler never throws on
                // the main thread.
                this.stateService.pause();
            } catch (Exception e) {
                Log.Companion.getLogger().error("Failed pausing the SDK.", e);
            }
        } else {
            Log.Companion.getLogger().debug("Will not pause the library since its not started. State is " + this.stateService.getState());
        }
    }
}
