package app.source;

/**
 * What an {@link interactive.model.InteractiveView} is given in bindEvents to hook its events
 * to.
 */
public interface EventBinder {
}
