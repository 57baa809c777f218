/*
 * Translates a core lifecycle State into the contract State constant of the same name.
 */
package com.meltatec.client.android.sdk.techicalServices.mappers;

import com.meltatec.client.android.sdk.contract.State;

import kotlin.jvm.internal.Intrinsics;

public final class StateMapper {
    public static final StateMapper INSTANCE = new StateMapper();

    public final State map(com.meltatec.client.android.sdk.core.lifecycle.State state) {
        // A null state fails here, before the switch, so it never reaches the default branch.
        Intrinsics.checkNotNullParameter(state, "state");
        State state2;
        // Each of the five core constants maps to the identically named contract constant.
        switch (state) {
            case STOPPED:
                state2 = State.STOPPED;
                break;
            case STARTING:
                state2 = State.STARTING;
                break;
            case STARTED:
                state2 = State.STARTED;
                break;
            case PAUSED:
                state2 = State.PAUSED;
                break;
            case FAULTED:
                state2 = State.FAULTED;
                break;
            // Reached only for a core constant not listed above; mapping then fails with
            // NoWhenBranchMatchedException.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return state2;
    }
}
