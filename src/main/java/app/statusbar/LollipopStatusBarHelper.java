/*
 * Leaves the light-status-bar setting as a no-op, and sets the status bar to either fully
 * transparent or black.
 */
package app.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class LollipopStatusBarHelper implements StatusBarHelper {

    public static LollipopStatusBarHelper INSTANCE = new LollipopStatusBarHelper();

    public static LollipopStatusBarHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void setLightStatusBar(Activity activity, boolean isLightStatusBar) {
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setStatusBarColor2(Activity activity, int color) {
        // Only a color of 0 (fully transparent) is applied as given; any other value, such as
        // 0xFFFF0000, becomes black.
        if (color == 0) {
            activity.getWindow().setStatusBarColor(color);
        } else {
            activity.getWindow().setStatusBarColor(Color.BLACK);
        }
    }
}
