/*
 * Declares the two status bar operations every helper implements, and extends PermissionSupport.
 */
package app.statusbar;

import android.app.Activity;

import app.support.PermissionSupport;

public interface StatusBarHelper extends PermissionSupport {
    void setLightStatusBar(Activity activity, boolean isLightStatusBar);

    void setStatusBarColor2(Activity activity, int color);
}
