/*
 * Holds a static method that does nothing when called.
 */
package app.pip.bridge;

public final class NoOpHelper {

    public static void noop() {
    }
}
