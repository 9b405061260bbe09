/*
 * Checks for the app by asking the package manager whether any activity can view an alipays: URI;
 * a null resolution means no handler is installed.
 */
package app.xweb;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 支付宝安装检测工具类
 */
public class AlipayInstallChecker {

    /**
     * 判断支付宝是否已安装在手机上
     */
    public static boolean isAlipayInstalled(Context context) {
        // Starts as true, so an exception during the lookup reports the app as installed; only a
        // null resolution turns it false.
        boolean installed = true;
        try {
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName == null) {
                installed = false;
            }
        } catch (Exception e) {
        }
        return installed;
    }
}
