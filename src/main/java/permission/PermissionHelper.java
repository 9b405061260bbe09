package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.cyvenor.support.permission.PermissionRequestActivity;

import hook.ImgoContextManager;

/**
 * Default PermissionManager: requests go through PermissionRequestActivity, and checks depend on
 * the app's target SDK.
 */
public class PermissionHelper implements PermissionManager {
    /**
     * Target SDK read once from PackageInfo; -1 means not loaded yet. It is static, so every
     * instance shares it.
     */
    public static int cachedTargetSdk = -1;

    @Override
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        PermissionRequestActivity.startRequest(activity, permissions, callback);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        // Fast path once an earlier call has cached the target SDK.
        if (cachedTargetSdk != -1) {
            // From M on, the runtime grant is checked directly; below M, PermissionChecker also
            // reports app-op denial as not granted.
            if (cachedTargetSdk >= Build.VERSION_CODES.M) {
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager
                        .PERMISSION_GRANTED;
            } else {
                return PermissionChecker.checkSelfPermission(context, permission) ==
                        PermissionChecker.PERMISSION_GRANTED;
            }
        }

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Cached before branching so later calls skip the package lookup.
            cachedTargetSdk = packageInfo.applicationInfo.targetSdkVersion;
            if (cachedTargetSdk >= Build.VERSION_CODES.M) {
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager
                        .PERMISSION_GRANTED;
            } else {
                return PermissionChecker.checkSelfPermission(context, permission) ==
                        PermissionChecker.PERMISSION_GRANTED;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the own package is not found; nothing is cached and the permission
        // counts as not granted.
        return false;
    }

    @Override
    public void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Needed because context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
    }

}
