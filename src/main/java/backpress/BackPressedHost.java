package backpress;

/**
 * A page that hands back presses to the consumers registered with it.
 */
public interface BackPressedHost {
    void registerBackPressedConsumer(BackPressedConsumer consumer);
}
