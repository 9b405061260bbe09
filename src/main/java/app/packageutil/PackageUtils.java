/*
 * Reports whether a package is installed, giving false for a null context, an empty name, or any
 * exception, such as the lookup failing for an absent package.
 */
package app.packageutil;

import android.content.Context;
import android.text.TextUtils;

public class PackageUtils {

    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            if (context != null && !TextUtils.isEmpty(pkg)) {
                return context.getPackageManager().getPackageInfo(pkg, 0) != null;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
