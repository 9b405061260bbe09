/*
 * Holds one process-wide permission flag in a public mutable static field, false until set.
 */
package app.permission2;

public class PermissionGate {

    public static boolean granted;

    public static boolean isGranted() {
        return granted;
    }

    public static void setGranted(boolean state) {
        granted = state;
    }
}
