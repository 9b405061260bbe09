/*
 * Reports the current orientation and records the physical screen size as short and long sides in
 * two static fields. These fields stay 0 until updateScreenSize runs.
 */
package app.util6;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {

    //存放设备短边尺寸的值，横竖屏都可使用，单位px
    public static int shortSide;
    //存放设备长边尺寸的值，横竖屏都可使用，单位px
    public static int longSide;

    /**
     * Any failure while reading the configuration is reported as not landscape (false).
     */
    public static boolean isLandscape(Context context) {
        try {
            int currentOrientation = context.getResources().getConfiguration()
                    .orientation;
            return currentOrientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更新物理屏幕的大小，存放到全局变量中，在需要的地方使用
     * @param context 上下文
     */
    public static void updateScreenSize(Context context) {
        int width = 0;
        int height = 0;

        try {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            //屏幕真实尺寸
            Point realSize = new Point();
            // getRealSize gives the full display size without subtracting system decorations. The
            // fallback below uses DisplayMetrics, whose width and height swap when the device
            // rotates.
            display.getRealSize(realSize);
            width = realSize.x;
            height = realSize.y;
        } catch (Exception e) {
            //因为这里使用DisplayMetrics里的尺寸是跟着横竖屏变化的，旋转手机也会变化
            //如果抛出异常则使用这种方式
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        int newShortSide;
        int newLongSide;
        // Sorting the pair makes the result independent of orientation: a 2340×1080 landscape
        // reading still gives shortSide 1080 and longSide 2340.
        if (width <= height){
            newShortSide = width;
            newLongSide = height;
        } else {
            newShortSide = height;
            newLongSide = width;
        }
        shortSide = newShortSide;
        longSide = newLongSide;
    }
}
