/*
 * Tells whether a runtime permission is granted, answering true whenever the check itself throws.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

    /**
     * 检查权限，检查出错时视为已授权
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            int result = context.checkSelfPermission(permission);
            return result == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            // Any exception, including a null context, counts as granted.
            return true;
        }
    }
}
