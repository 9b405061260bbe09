/*
 * Permission operations: requesting several with a callback, checking one, and opening this app's
 * settings screen, on top of PermissionSupport.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import app.support.PermissionSupport;

public interface PermissionManager extends PermissionSupport {

    void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback);

    boolean hasPermission(Context context, String permission);

    void openAppSettings(Context context);
}
