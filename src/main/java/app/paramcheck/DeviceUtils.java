package app.paramcheck;

import android.os.Environment;
import android.os.StatFs;

/**
 * Device values of the big-data requests: debug flag, maker, model, the reporting code's version
 * and the free storage that decides whether a failed event is kept for later.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** "1" in a debug build, "0" otherwise. */
    public static String getDebugFlag() {
        return app.util7.DeviceInfo.isDebug() ? "1" : "0";
    }

    public static String getManufacturer() {
        return app.util7.DeviceInfo.getManufacturer();
    }

    public static String getModel() {
        return app.util7.DeviceInfo.getModel();
    }

    /** The version of the reporting code (sent as "bdsv"). */
    public static String getBigDataSdkVersion() {
        return DeviceInfo.getSdkVersionName();
    }

    /** Free space on the data partition in whole MB; 0 when it cannot be read. */
    public static long getAvailableStorage() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / (1024 * 1024);
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
