package push4;

/**
 * Single-method callback with no arguments or result, used to signal completion.
 */
public interface JumpCompletedListener {
    void jumpCompleted();

}
