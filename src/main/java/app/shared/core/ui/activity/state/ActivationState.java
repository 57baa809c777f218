package app.shared.core.ui.activity.state;

/**
 * Stages of the token activation screen, saved by ordinal.
 */
public enum ActivationState {
    State1,
    State2,
    State3
}
