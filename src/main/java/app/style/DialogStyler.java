package app.style;

import android.app.Activity;
import android.app.Dialog;

import app.support.PermissionSupport;

/**
 * Shows a page or a dialog over the whole screen: hides or shows the status bar of its window.
 */
public interface DialogStyler extends PermissionSupport {

    void setFullscreen(Activity activity, boolean fullscreen);

    void setFullscreen(Dialog dialog, boolean fullscreen);
}
