package device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.appcompat.app.AppCompatActivity;

import app.config8.BuildInfo;
import app.core.AppContext;
import app.core.GlobalSettings;
import app.util6.StorageUtils2;

/**
 * Device, app and user values of the report parameters and the diagnosis log;
 * {@link app.util7.DeviceInfo} supplies most of them.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getUuid() {
        return app.util7.DeviceInfo.getUuid();
    }

    public static String getUUID() {
        return app.util7.DeviceInfo.getUuid();
    }

    public static String getUserId() {
        return app.util7.DeviceInfo.getUserId();
    }

    public static String getChannel() {
        return app.util7.DeviceInfo.getChannel();
    }

    public static String getChannelName() {
        return app.util7.DeviceInfo.getChannel();
    }

    public static String getDeviceId() {
        return app.util7.DeviceInfo.getDeviceId();
    }

    public static String getModel() {
        return app.util7.DeviceInfo.getModel();
    }

    public static String getBrand() {
        return app.util7.DeviceInfo.getBrand();
    }

    public static String getManufacturer() {
        return app.util7.DeviceInfo.getManufacturer();
    }

    public static String getVersionName() {
        return app.util7.DeviceInfo.getVersionName();
    }

    public static String getAppVersion() {
        return app.util7.DeviceInfo.getAppVersion();
    }

    public static String getAppVersionName() {
        return app.util7.DeviceInfo.getAppVersionName();
    }

    public static String getPatchVersion() {
        return app.util7.DeviceInfo.getPatchVersion();
    }

    public static String getOsVersion() {
        return app.util7.DeviceInfo.getOsVersion();
    }

    public static String getSysVersion() {
        return app.util7.DeviceInfo.getOsVersion();
    }

    public static String getTicket() {
        return app.util7.DeviceInfo.getTicket();
    }

    public static String getGuid() {
        return app.util7.DeviceInfo.getGuid();
    }

    public static String getSrc() {
        return app.util7.DeviceInfo.getSrc();
    }

    public static String getAppSource() {
        return app.util7.DeviceInfo.getAppSource();
    }

    public static String getOaid() {
        return app.util7.DeviceInfo.getOaid();
    }

    /** The mobile operator code of the SIM, "" when there is none. */
    public static String getOperatorType() {
        return app.util7.DeviceInfo.getOperatorCode();
    }

    public static boolean useHwReportHost() {
        return app.util7.DeviceInfo.useHwReportHost();
    }

    public static String getAppKey() {
        return GlobalSettings.appKey;
    }

    public static String getBuildType() {
        return BuildInfo.BUILD_TYPE;
    }

    public static AppCompatActivity getActivity(Context context) {
        return app.util7.DeviceInfo.getActivity(context);
    }

    public static String getCpuModel() {
        return app.util7.DeviceInfo.getCpuInfo();
    }

    public static String getChipVendor() {
        return app.util7.DeviceInfo.getChipManufacturer();
    }

    /** Total memory of the device, formatted ("3.50GB"); "" when unknown. */
    public static String getMemorySize() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return StorageUtils2.formatSize(info.totalMem);
    }

    /** Total and free bytes of the data partition, formatted ("free/total"). */
    public static String getStorageSize() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return StorageUtils2.formatSize(fs.getAvailableBytes()) + "/" + StorageUtils2.formatSize(fs.getTotalBytes());
    }
}
