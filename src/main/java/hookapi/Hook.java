package hookapi;

/**
 * A place in the app's screens that other code hooks into (an ad slot ...).
 */
public interface Hook {
}
