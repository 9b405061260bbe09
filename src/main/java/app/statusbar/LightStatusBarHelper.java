/*
 * Changes the status bar through the activity's window: it toggles the light-status-bar flag on
 * the decor view and sets the bar color directly. Both methods require API 23.
 */
package app.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.RequiresApi;

public class LightStatusBarHelper implements StatusBarHelper {

    public static LightStatusBarHelper INSTANCE = new LightStatusBarHelper();

    public static LightStatusBarHelper getInstance() {
        return INSTANCE;
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @Override
    public void setLightStatusBar(Activity activity, boolean isLightStatusBar) {
        //android6.0以后可以对状态栏文字颜色和图标进行修改
        Window window = activity.getWindow();
        // Reads the current visibility flags first, so only this one bit changes and the other
        // system UI flags are kept.
        int option = window.getDecorView().getSystemUiVisibility();
        // Passing true clears the flag, which leaves light-colored status bar icons; false sets
        // it, which asks for dark icons on a light bar.
        if (isLightStatusBar) {
            option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(option);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setStatusBarColor2(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
