package id;

/**
 * Told when an ads remote-config switch changes.
 */
public interface AdRcCallback {

    /** The switch's new value; null when it was removed. */
    void onChanged(AdRcValue value);
}
