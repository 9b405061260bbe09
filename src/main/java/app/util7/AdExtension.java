package app.util7;

/**
 * Device-id policy of the platform: from Android 10 on, apps without carrier privileges can no
 * longer read the IMEI or other hardware ids, so the id builders must not try.
 */
public final class AdExtension {

    private AdExtension() {
    }

    /** True when hardware device ids are not readable by this app. */
    public static boolean isDeviceIdRestricted() {
        return DeviceFactory.isAndroid10OrLater();
    }
}
