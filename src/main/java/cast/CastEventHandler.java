/*
 * Static entry points taking a CastView on attach, detach and reset; each body is empty.
 */
package cast;

public final class CastEventHandler {

    public static void onCastAttached(CastView view) {
    }

    public static void onCastDetached(CastView view) {
    }

    public static void onCastReset(CastView view) {
    }
}
