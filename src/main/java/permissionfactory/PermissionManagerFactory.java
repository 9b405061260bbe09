package permissionfactory;

import android.content.Context;

import app.statusbar.StatusBarHelperProvider;
import app.style.FullscreenStyler;
import app.support.PermissionSupport;
import permission.PermissionFactory;

/**
 * Hands out the platform-support components by type: {@link #TYPE_STATUS_BAR} the status bar
 * helper, {@link #TYPE_FULLSCREEN} the full-screen styler, {@link #TYPE_PERMISSION} the
 * permission manager.
 */
public class PermissionManagerFactory {

    public static final int TYPE_STATUS_BAR = 2;
    public static final int TYPE_FULLSCREEN = 3;
    public static final int TYPE_PERMISSION = 4;

    public static PermissionSupport create(Context context, int type) {
        switch (type) {
            case TYPE_STATUS_BAR:
                return StatusBarHelperProvider.getStatusBarHelper();
            case TYPE_FULLSCREEN:
                return new FullscreenStyler();
            case TYPE_PERMISSION:
                return PermissionFactory.create();
            default:
                throw new IllegalArgumentException("no support component of type " + type);
        }
    }
}
