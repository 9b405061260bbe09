package app.util6;

/**
 * The click-assist count that the next click report carries in its [CLICK_ASSIS] macro; the
 * report resets it to 0.
 */
public final class IntHolder {
    public static int value;

    private IntHolder() {
    }
}
