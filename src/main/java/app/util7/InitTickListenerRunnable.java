package app.util7;

/**
 * Names the runtime permission that DeviceFactory checks as the app's configured one: the
 * storage permission of the running platform.
 */
public final class InitTickListenerRunnable {

    private InitTickListenerRunnable() {
    }

    public static String getRequiredPermission() {
        return util.InitTickListenerRunnable.getStoragePermission();
    }
}
