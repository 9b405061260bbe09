/*
 * Wraps package-list queries. The two list methods log the requested flags and return whatever
 * DeviceInfo supplies for those flags, while canRequestPackageInstalls2 only logs and dumps the
 * stack.
 */
package hook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.List;

import app.util7.DeviceInfo;
import app.util7.Logger2;

public class ImgoPackageManager {
    public static final String TAG = "ImgoPackageManager";

    public static List<ApplicationInfo> getInstalledApplications2(int flags) {
        Logger2.info(TAG, "getInstalledApplications() flags = " + flags);
        return DeviceInfo.getInstalledApplications(flags);
    }

    public static void canRequestPackageInstalls2() {
        Logger2.info(TAG, "canRequestPackageInstalls()");
        StackUtil.logStackTrace2();
    }

    /**
     * Passes flags through the same way as getInstalledApplications2, but returns PackageInfo
     * entries.
     */
    public static List<PackageInfo> getInstalledPackages2(int flags){
        Logger2.info(TAG, "getInstalledPackages() flags = " + flags);
        return DeviceInfo.getInstalledPackages(flags);
    }

}
