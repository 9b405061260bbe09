package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of the app's permissions as the ad request sends it: each permission the app's
 * manifest requests, mapped to 1 when granted and 0 when not.
 */
public class PermissionUtil {

    /**
     * Empty when the package info cannot be read.
     */
    public static JSONObject getPermissions(Context context) {
        JSONObject json = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return json;
            }
            for (String permission : info.requestedPermissions) {
                boolean granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                json.put(permission, granted ? 1 : 0);
            }
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
