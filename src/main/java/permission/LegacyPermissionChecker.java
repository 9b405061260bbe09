/*
 * Overrides the PermissionHelper check with a single package-manager lookup for this package,
 * skipping the target-SDK branching.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 直接通过 PackageManager 检查权限
 */
public class LegacyPermissionChecker extends PermissionHelper {

    @Override
    public boolean hasPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
