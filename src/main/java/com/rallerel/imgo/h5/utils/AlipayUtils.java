/*
 * Reports whether any activity can handle a view intent for the alipays scheme URI. A null
 * resolved component means none can.
 */
package com.rallerel.imgo.h5.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 支付宝工具方法
 */
public class AlipayUtils {

    public static boolean isAlipayInstalled(Context context) {
        try {
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            return componentName != null;
        } catch (Exception e) {
            // Any exception during the lookup is treated as installed, so callers go on as if the
            // scheme could be opened.
            return true;
        }
    }
}
