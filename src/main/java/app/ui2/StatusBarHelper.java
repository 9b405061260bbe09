/*
 * Helpers that style an activity's system bars. One sets the navigation bar colour together with
 * its icon shade; another makes the status bar transparent with content laid out beneath it. Each
 * method catches any Throwable and prints it, so failures do not propagate to the caller.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;


/**
 * 状态栏样式
 *
 */
public class StatusBarHelper {

    /**
     * 设置Navigation bar颜色
     */
    public static void setNavigationBarColor(Activity activity, @ColorInt int color, boolean isLightMode){
        try {
            Window window = activity.getWindow();
            if (window == null) return;
            window.setNavigationBarColor(color);
            // The icon shade is applied to the same window right after the colour.
            setLightStatusBarIcons(window, isLightMode);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * 状态栏透明，内容通栏显示
     */
    public static void makeStatusBarTransparent(Activity activity) {
        try {
            // Does nothing for a null, finishing or destroyed activity.
            if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            int version = Build.VERSION.SDK_INT;
            Window window = activity.getWindow();
            View decorView = activity.getWindow().getDecorView();
            // ORs in LAYOUT_FULLSCREEN so that the existing system UI flags are kept while content
            // is laid out under the status bar.
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // The cutout mode attribute is set only on API 28 and above.
            if (version >= 28) {
                WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = 1;
                activity.getWindow().setAttributes(layoutParams);
            }
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }

    }

    /**
     * 设置导航栏图标颜色是否为亮色， 版本>=26
     */
    public static void setLightStatusBarIcons(@NonNull Window window, boolean isLight) {
        try {
            // Runs only on API 26 (O) and above; on older versions the flags are left untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int visibility = window.getDecorView().getSystemUiVisibility();
                //navigation bar icon color
                if (isLight) {
                    visibility &= (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                } else {
                    visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
                window.getDecorView().setSystemUiVisibility(visibility);
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }
}
