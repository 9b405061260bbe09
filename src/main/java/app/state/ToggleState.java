package app.state;

/**
 * A switch the host app sets on the ad SDK: whether the SDK may run its features.
 */
public interface ToggleState {
    boolean isEnabled();
}
