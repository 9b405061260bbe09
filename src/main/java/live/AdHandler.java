package live;

/**
 * Told when the live room's big-gift layer shows or hides its effects: the same callback as
 * {@link entry.AdHandler}.
 */
public interface AdHandler extends entry.AdHandler {
}
